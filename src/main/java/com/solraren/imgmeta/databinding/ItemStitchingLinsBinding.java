/*
 * Binds item_stitching_lins without a slot array: the constructor looks up each view by id on the
 * given root and binds the nested includeFrame view through IncludeFrameBinding.bind. The binding
 * has no variables and no pass to run, so invalidateAll does nothing and hasPendingBindings always
 * reports false.
 */
package com.solraren.imgmeta.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

/**
 * Binding for item_stitching_lins: photo strip (clipped container) and selection frame.
 */
public class ItemStitchingLinsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clIslRoot;

  @NonNull
  public final FrameLayout rlIslPic;

  @NonNull
  public final ImageView ivIslPic;

  @NonNull
  public final IncludeFrameBinding includeFrame;

  public ItemStitchingLinsBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The root must be a ConstraintLayout; any other root makes this cast throw
    // ClassCastException.
    clIslRoot = (ConstraintLayout) root;
    rlIslPic = root.findViewById(R.id.rl_isl_pic);
    ivIslPic = root.findViewById(R.id.iv_isl_pic);
    includeFrame = IncludeFrameBinding.bind(root.findViewById(R.id.includeFrame));
    root.setTag(null);
    // Records this binding on the root so DataBindingUtil can find it from the view.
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
