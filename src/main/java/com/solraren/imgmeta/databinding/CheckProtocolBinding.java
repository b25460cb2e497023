/*
 * Wraps the check_protocol layout's root LinearLayout together with its checkbox and text view, so
 * callers get typed references instead of repeated id lookups. Callers either go through an
 * inflate overload, which always ends in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by id in a fixed order and builds the instance only when both are
 * found. Otherwise it throws, naming the first id that failed.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class CheckProtocolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbAgreeProtocol;

  @NonNull
  public final TextView tvAgreeProtocol;

  public CheckProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbAgreeProtocol, @NonNull TextView tvAgreeProtocol) {
    this.rootView = rootView;
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.tvAgreeProtocol = tvAgreeProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while the
    // returned view stays the inflated root rather than the parent. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.check_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckProtocolBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cbAgreeProtocol;
      AppCompatCheckBox cbAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tvAgreeProtocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new CheckProtocolBinding((LinearLayout) rootView, cbAgreeProtocol, tvAgreeProtocol);
    }
    // getResourceName returns the full name, so a missing tvAgreeProtocol yields a message ending
    // in <package>:id/tvAgreeProtocol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
