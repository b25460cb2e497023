/*
 * Holds direct references to the views of one horizontal long-stitching item: the root
 * ConstraintLayout, the photo, the click target and the included selection frame. Every view is
 * looked up once in the constructor, and the data-binding hooks do no work, so this binding never
 * rebinds anything itself.
 */
package com.solraren.imgmeta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

/**
 * Binding for item_stitching_long_horizontal: photo, click cover and selection frame over the root.
 */
public class ItemStitchingLongHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPicRoot;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPic;

  @NonNull
  public final View btnSelect;

  @NonNull
  public final IncludeFrameBinding includeFrame;

  /**
   * The root must be a ConstraintLayout or the cast throws. Child views are found by id under the
   * root, and the frame is wrapped in its own binding. The 0 passed to super means no observable
   * fields are tracked. Clearing the plain tag and then calling setRootTag stores this binding on
   * the root view.
   */
  public ItemStitchingLongHorizontalBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    clPicRoot = (ConstraintLayout) root;
    ivPic = root.findViewById(R.id.ivPic);
    btnSelect = root.findViewById(R.id.btnSelect);
    includeFrame = IncludeFrameBinding.bind(root.findViewById(R.id.includeFrame));
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
