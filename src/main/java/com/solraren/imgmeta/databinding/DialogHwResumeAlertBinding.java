/*
 * Binds dialog_hw_resume_alert: a root LinearLayout holding a CircularProgressIndicator, two text
 * views and a view typed as plain View. The inflate overloads inflate the layout and pass the root
 * to bind. bind resolves the four children in a fixed order and either returns a fully populated
 * instance or throws naming the first absent id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogHwResumeAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator cpiDhraTop;

  @NonNull
  public final TextView tvDhraAction;

  @NonNull
  public final TextView tvDhraTitle;

  /**
   * Because this field is typed as View, any view class placed under v_dhra_line satisfies the
   * binding.
   */
  @NonNull
  public final View vDhraLine;

  public DialogHwResumeAlertBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator cpiDhraTop, @NonNull TextView tvDhraAction,
      @NonNull TextView tvDhraTitle, @NonNull View vDhraLine) {
    this.rootView = rootView;
    this.cpiDhraTop = cpiDhraTop;
    this.tvDhraAction = tvDhraAction;
    this.tvDhraTitle = tvDhraTitle;
    this.vDhraLine = vDhraLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHwResumeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHwResumeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching is
    // done separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_hw_resume_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHwResumeAlertBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // The lookups run cpi_dhra_top, tv_dhra_action, tv_dhra_title, v_dhra_line. If only
    // tv_dhra_title is missing, the first two succeed, id ends as R.id.tv_dhra_title, and that
    // name goes into the exception.
    missingId: {
      id = R.id.cpi_dhra_top;
      CircularProgressIndicator cpiDhraTop = ViewBindings.findChildViewById(rootView, id);
      if (cpiDhraTop == null) {
        break missingId;
      }

      id = R.id.tv_dhra_action;
      TextView tvDhraAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDhraAction == null) {
        break missingId;
      }

      id = R.id.tv_dhra_title;
      TextView tvDhraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDhraTitle == null) {
        break missingId;
      }

      id = R.id.v_dhra_line;
      View vDhraLine = ViewBindings.findChildViewById(rootView, id);
      if (vDhraLine == null) {
        break missingId;
      }

      // Reaching this line means all four children exist. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new DialogHwResumeAlertBinding((LinearLayout) rootView, cpiDhraTop, tvDhraAction,
          tvDhraTitle, vDhraLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
