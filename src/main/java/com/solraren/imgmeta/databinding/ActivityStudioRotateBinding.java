/*
 * Binds the activity_studio_rotate layout, whose root is a ConstraintLayout, to typed final
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind checks each
 * required child id in turn, wraps the included content in its own binding, and either builds the
 * holder or throws a NullPointerException naming the first missing id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.frame.widget.ruler.DecimalScaleRulerView;
import com.solraren.imgmeta.R;

/**
 * The fields are set only through the constructor and never change afterwards.
 */
public final class ActivityStudioRotateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding for the included content section, not a view.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includeContent;

  @NonNull
  public final DecimalScaleRulerView srvAsrRatio;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvHorizontal;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvVertical;

  @NonNull
  public final View viewBottom;

  /**
   * The constructor stores its arguments without checking them; bind is where presence is
   * verified.
   */
  public ActivityStudioRotateBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCommonStudioContentBinding includeContent,
      @NonNull DecimalScaleRulerView srvAsrRatio, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvHorizontal, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvVertical,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.includeContent = includeContent;
    this.srvAsrRatio = srvAsrRatio;
    this.titleBar = titleBar;
    this.tvHorizontal = tvHorizontal;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvVertical = tvVertical;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself while still letting a non-null
    // parent supply its layout params. Attaching is then done explicitly, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_studio_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioRotateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, and id is left holding the id that failed,
    // ready for the error message.
    missingId: {
      // The included content is located and bound first, before any of the remaining ids are
      // checked.
      id = R.id.includContent;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      IncludeCommonStudioContentBinding binding_includeContent = IncludeCommonStudioContentBinding.bind(includeContent);

      id = R.id.srvAsrRatio;
      DecimalScaleRulerView srvAsrRatio = ViewBindings.findChildViewById(rootView, id);
      if (srvAsrRatio == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHorizontal;
      AppCompatTextView tvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontal == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvVertical;
      AppCompatTextView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // viewBottom is kept as a plain View because the binding needs no type-specific access to
      // it.
      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityStudioRotateBinding((ConstraintLayout) rootView, binding_includeContent,
          srvAsrRatio, titleBar, tvHorizontal, tvLeft, tvRight, tvVertical, viewBottom);
    }
    // getResourceName converts the failing numeric id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
