/*
 * Binds the dialog_user_privacy layout. inflate creates the tree, optionally attaches it, and
 * passes it to bind. bind resolves six children in a fixed order: a Guideline, the content, no,
 * title and yes TextViews, and a plain divider View. It wraps them with the root cast to
 * ConstraintLayout. The constructor sets every field once, and callers read them afterwards.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.R;

public final class DialogUserPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final View divider;

  public DialogUserPrivacyBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline centerGuideline, @NonNull TextView tvContent, @NonNull TextView tvNo,
      @NonNull TextView tvTitle, @NonNull TextView tvYes, @NonNull View divider) {
    this.root = root;
    this.centerGuideline = centerGuideline;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that it returns the layout's own root rather than the parent,
    // which bind requires. With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    // Each lookup stores its id before searching. The first child that comes back null breaks out
    // with id naming exactly that view, and the later lookups are skipped.
    missingId: {
      id = R.id.gl_dup_center;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.tv_dup_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dup_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_dup_t;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_dup_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = R.id.v_dup_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogUserPrivacyBinding((ConstraintLayout) rootView, centerGuideline, tvContent,
          tvNo, tvTitle, tvYes, divider);
    }
    // Only a break reaches this point. getResourceName turns the id into its package:type/entry
    // form for the message, so a missing yes button reports the tv_dup_yes entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
