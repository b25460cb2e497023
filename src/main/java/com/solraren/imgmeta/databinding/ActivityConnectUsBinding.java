/*
 * Binds the contact-us layout to typed views: a title bar, two text views and three plain View
 * fields. inflate creates the tree and hands it to bind, which resolves the children in the order
 * titleBar, tv_acu_01, tvEmail, v_acu_mail, viewRedBook, viewWx and builds the binding only when
 * all six are found, with the root cast to ConstraintLayout.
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
import com.solraren.imgmeta.R;

public final class ActivityConnectUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAcu01;

  @NonNull
  public final AppCompatTextView tvEmail;

  /**
   * vAcuMail, viewRedBook and viewWx are typed only as View, so callers get just the base View
   * API, such as click listeners, without a cast.
   */
  @NonNull
  public final View vAcuMail;

  @NonNull
  public final View viewRedBook;

  @NonNull
  public final View viewWx;

  public ActivityConnectUsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvAcu01,
      @NonNull AppCompatTextView tvEmail, @NonNull View vAcuMail, @NonNull View viewRedBook,
      @NonNull View viewWx) {
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.tvAcu01 = tvAcu01;
    this.tvEmail = tvEmail;
    this.vAcuMail = vAcuMail;
    this.viewRedBook = viewRedBook;
    this.viewWx = viewWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so parent only supplies layout parameters; the explicit addView below
    // is the only attach, and it throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_connect_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectUsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching; the first null result breaks out with that id
    // kept, so the exception names only the first missing view in this order, e.g. a layout
    // lacking both tvEmail and viewWx reports tvEmail.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_acu_01;
      AppCompatTextView tvAcu01 = ViewBindings.findChildViewById(rootView, id);
      if (tvAcu01 == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.v_acu_mail;
      View vAcuMail = ViewBindings.findChildViewById(rootView, id);
      if (vAcuMail == null) {
        break missingId;
      }

      id = R.id.viewRedBook;
      View viewRedBook = ViewBindings.findChildViewById(rootView, id);
      if (viewRedBook == null) {
        break missingId;
      }

      id = R.id.viewWx;
      View viewWx = ViewBindings.findChildViewById(rootView, id);
      if (viewWx == null) {
        break missingId;
      }

      return new ActivityConnectUsBinding((ConstraintLayout) rootView, titleBar, tvAcu01, tvEmail,
          vAcuMail, viewRedBook, viewWx);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
