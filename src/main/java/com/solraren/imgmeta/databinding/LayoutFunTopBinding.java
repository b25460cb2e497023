/*
 * Binds layout_fun_top, a LinearLayout root holding a FrameLayout, an included sub-layout and a
 * TitleBar. bind looks the three up in order and wraps the included view in its own
 * IncludeCommonStudioContentBinding. It throws naming the first id not found, and both inflate
 * overloads end in bind.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class LayoutFunTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  /**
   * Holds the binding of the included layout rather than its root view; the included views are
   * reached through this object.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includContent;

  @NonNull
  public final TitleBar titleBar;

  public LayoutFunTopBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAd,
      @NonNull IncludeCommonStudioContentBinding includContent, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.includContent = includContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; the parent, if any, only lends
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.layout_fun_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.includContent;
      // Found as a plain View and only then passed to the nested binding, so a missing include is
      // reported here by its own id.
      View includContent = ViewBindings.findChildViewById(rootView, id);
      if (includContent == null) {
        break missingId;
      }
      // Runs before titleBar is searched, so anything this call throws surfaces ahead of a missing
      // titleBar.
      IncludeCommonStudioContentBinding binding_includContent = IncludeCommonStudioContentBinding.bind(includContent);

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails the cast.
      return new LayoutFunTopBinding((LinearLayout) rootView, flAd, binding_includContent,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
