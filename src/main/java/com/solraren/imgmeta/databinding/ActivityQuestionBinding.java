/*
 * Wraps the activity_question layout, rooted in a ConstraintLayout, exposing its RecyclerView and
 * TitleBar as final fields. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up rvQuestion and then titleBar, and throws a NullPointerException with the resource name
 * of the first one missing.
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

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TitleBar titleBar;

  public ActivityQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvQuestion, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rvQuestion = rvQuestion;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets it shape the root's layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is absent.
    int id;
    missingId: {
      id = R.id.rvQuestion;
      // If rvQuestion is present but titleBar is not, id has moved on to R.id.titleBar before the
      // break, so the error names titleBar.
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityQuestionBinding((ConstraintLayout) rootView, rvQuestion, titleBar);
    }
    // Converts the numeric id to its package:id/name form so the message shows the layout child
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
