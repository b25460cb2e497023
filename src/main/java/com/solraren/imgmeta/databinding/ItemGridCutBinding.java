/*
 * Holds the root, icon and name views of item_grid_cut for a subclass to fill. Instances come from
 * ItemGridCutBindingImpl, whose constructor locates the views and passes them in.
 */
package com.solraren.imgmeta.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_grid_cut: the root, the grid icon and its name.
 */
public abstract class ItemGridCutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivIgcTop;

  @NonNull
  public final TextView contentText;

  public ItemGridCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivIgcTop, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivIgcTop = ivIgcTop;
    this.contentText = contentText;
  }
}
