/*
 * Binds dialog_continue_edit and exposes its root ConstraintLayout twice, as rootView and as
 * layout, plus the RecyclerView rv_dce. The inflate overloads inflate the layout and delegate to
 * bind. bind looks up that one child and throws with its resource name if it is absent.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class DialogContinueEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView rvDce;

  public DialogContinueEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView rvDce) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvDce = rvDce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned. A true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_continue_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when rv_dce exists.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_dce;
      RecyclerView rvDce = ViewBindings.findChildViewById(rootView, id);
      if (rvDce == null) {
        break missingId;
      }

      return new DialogContinueEditBinding((ConstraintLayout) rootView, layout, rvDce);
    }
    // This is reached only when rv_dce is missing, which is the one id this bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
