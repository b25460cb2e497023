/*
 * Binds layout_title_bisect, which has three PicTitleItemView children in a LinearLayout root.
 * bind finds picLeft, picMid and picRight in that order and returns the holder only if all three
 * exist. The first id not found is named in a NullPointerException.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.cut.PicTitleItemView;

public final class LayoutTitleBisectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PicTitleItemView picLeft;

  @NonNull
  public final PicTitleItemView picMid;

  @NonNull
  public final PicTitleItemView picRight;

  /**
   * Stores the three views as passed, without checking their type or parent.
   */
  public LayoutTitleBisectBinding(@NonNull LinearLayout rootView,
      @NonNull PicTitleItemView picLeft, @NonNull PicTitleItemView picMid,
      @NonNull PicTitleItemView picRight) {
    this.rootView = rootView;
    this.picLeft = picLeft;
    this.picMid = picMid;
    this.picRight = picRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBisectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBisectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off here so the returned view is the layout root that bind expects; addView
    // attaches it when asked.
    View root = inflater.inflate(R.layout.layout_title_bisect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBisectBinding bind(@NonNull View rootView) {
    // Updated before each lookup; if picLeft and picMid are found but picRight is not, the error
    // reports picRight.
    int id;
    missingId: {
      id = R.id.picLeft;
      PicTitleItemView picLeft = ViewBindings.findChildViewById(rootView, id);
      if (picLeft == null) {
        break missingId;
      }

      id = R.id.picMid;
      PicTitleItemView picMid = ViewBindings.findChildViewById(rootView, id);
      if (picMid == null) {
        break missingId;
      }

      id = R.id.picRight;
      PicTitleItemView picRight = ViewBindings.findChildViewById(rootView, id);
      if (picRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutTitleBisectBinding((LinearLayout) rootView, picLeft, picMid, picRight);
    }
    // Full resource name of the id left in id, used to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
