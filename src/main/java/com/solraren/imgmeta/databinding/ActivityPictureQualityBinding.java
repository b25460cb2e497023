/*
 * Wraps the activity_picture_quality layout, whose root is a LinearLayout, so callers reach its
 * RecyclerView and TitleBar through final fields. Inflating delegates to bind, which finds both
 * children by id, rvQuality first, and throws a NullPointerException naming whichever one is
 * missing first.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivityPictureQualityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final TitleBar titleBar;

  public ActivityPictureQualityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvQuality, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvQuality = rvQuality;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only contributes layout params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_picture_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureQualityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is absent.
    int id;
    missingId: {
      id = R.id.rvQuality;
      // Searches only rootView's descendants; if rvQuality is absent, id still equals
      // R.id.rvQuality when the block breaks, so titleBar is never looked up and the message names
      // rvQuality.
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast assumes bind got this layout's root; any other class throws
      // ClassCastException.
      return new ActivityPictureQualityBinding((LinearLayout) rootView, rvQuality, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
