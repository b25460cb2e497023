/*
 * Gives typed access to the activity_studio_format_change layout: a title bar, a bottom
 * ConstraintLayout, a RecyclerView, one text view, and an included content layout held as a nested
 * binding. inflate builds the tree and passes it to bind. bind resolves each id in a fixed order,
 * wraps the include's root in IncludeCommonStudioContentBinding, and builds the instance only when
 * every lookup succeeded. The first missing view ends bind with an exception naming that view.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivityStudioFormatChangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, looked up by cl_asfc_bottom, which is distinct from
   * rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clAsfcBottom;

  /**
   * Holds the include's binding rather than its root view. The same binding class is used by the
   * grid cut layout for its includContent, so both screens share that include's fields.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includContent;

  @NonNull
  public final RecyclerView rvAsfcFormat;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAsfc02;

  public ActivityStudioFormatChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAsfcBottom,
      @NonNull IncludeCommonStudioContentBinding includContent,
      @NonNull RecyclerView rvAsfcFormat, @NonNull TitleBar titleBar, @NonNull TextView tvAsfc02) {
    this.rootView = rootView;
    this.clAsfcBottom = clAsfcBottom;
    this.includContent = includContent;
    this.rvAsfcFormat = rvAsfcFormat;
    this.titleBar = titleBar;
    this.tvAsfc02 = tvAsfc02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioFormatChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioFormatChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view so that it returns the layout root for bind. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_studio_format_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioFormatChangeBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.cl_asfc_bottom;
      ConstraintLayout clAsfcBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAsfcBottom == null) {
        break missingId;
      }

      // The include is found like any other child. Its root view is then passed to
      // IncludeCommonStudioContentBinding.bind, and only that binding is kept.
      id = R.id.includContent;
      View includContent = ViewBindings.findChildViewById(rootView, id);
      if (includContent == null) {
        break missingId;
      }
      IncludeCommonStudioContentBinding binding_includContent =
          IncludeCommonStudioContentBinding.bind(includContent);

      id = R.id.rv_asfc_format;
      RecyclerView rvAsfcFormat = ViewBindings.findChildViewById(rootView, id);
      if (rvAsfcFormat == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_asfc_02;
      TextView tvAsfc02 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsfc02 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityStudioFormatChangeBinding((ConstraintLayout) rootView, clAsfcBottom,
          binding_includContent, rvAsfcFormat, titleBar, tvAsfc02);
    }
    // Names only the first missing id in lookup order. For example, if cl_asfc_bottom and
    // tv_asfc_02 are both absent, the message names cl_asfc_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
