/*
 * Binds layout_set_wh, which has two edit texts, a lock image and a text view inside a
 * LinearLayout root. bind finds etH, etW, ivLock and tvSetWH in that order and uses the root
 * itself for llSize. It throws naming the first id it cannot find.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class LayoutSetWhBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etH;

  @NonNull
  public final AppCompatEditText etW;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final TextView tvSetWH;

  public LayoutSetWhBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etH,
      @NonNull AppCompatEditText etW, @NonNull AppCompatImageView ivLock,
      @NonNull LinearLayout llSize, @NonNull TextView tvSetWH) {
    this.rootView = rootView;
    this.etH = etH;
    this.etW = etW;
    this.ivLock = ivLock;
    this.llSize = llSize;
    this.tvSetWH = tvSetWH;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetWhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetWhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off in this call so the layout root comes back; addView handles attachment when
    // requested.
    View root = inflater.inflate(R.layout.layout_set_wh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetWhBinding bind(@NonNull View rootView) {
    // Each assignment here is followed by a possible break that reports that id; if etH and etW
    // are found but ivLock is absent, the message names ivLock and tvSetWH is never searched.
    int id;
    missingId: {
      id = R.id.etH;
      AppCompatEditText etH = ViewBindings.findChildViewById(rootView, id);
      if (etH == null) {
        break missingId;
      }

      id = R.id.etW;
      AppCompatEditText etW = ViewBindings.findChildViewById(rootView, id);
      if (etW == null) {
        break missingId;
      }

      id = R.id.ivLock;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout; it does not change
      // id, so a later miss still reports tvSetWH.
      LinearLayout llSize = (LinearLayout) rootView;

      id = R.id.tvSetWH;
      TextView tvSetWH = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWH == null) {
        break missingId;
      }

      // llSize and the root argument are the same view.
      return new LayoutSetWhBinding((LinearLayout) rootView, etH, etW, ivLock, llSize, tvSetWH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
