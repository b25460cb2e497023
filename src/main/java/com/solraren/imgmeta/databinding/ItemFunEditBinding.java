/*
 * Gives typed access to the seven id-bearing views of item_fun_edit: a label, an edit field, a
 * seek bar with its progress text, a ConstraintLayout Group, a select button and a color list.
 * Callers obtain it from inflate, or from bind on a root inflated from the same layout. The
 * subclass locates the views, and this class stores each one once in a final field.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solraren.imgmeta.R;

/**
 * Binding for item_fun_edit: one row of the watermark settings panel.
 */
public abstract class ItemFunEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView funNameLabel;

  @NonNull
  public final EditText funNameEdit;

  @NonNull
  public final AppCompatSeekBar sbSeekBar;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final Group seekBarGroup;

  /**
   * Parameter order decides which view lands in which field. Three TextViews arrive here, so
   * swapping funNameLabel, tvProcess and selectButton would still compile but would bind the wrong
   * views.
   */
  public ItemFunEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView funNameLabel, EditText funNameEdit, AppCompatSeekBar sbSeekBar, TextView tvProcess,
      TextView selectButton, RecyclerView rvColor, Group seekBarGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funNameLabel = funNameLabel;
    this.funNameEdit = funNameEdit;
    this.sbSeekBar = sbSeekBar;
    this.tvProcess = tvProcess;
    this.selectButton = selectButton;
    this.rvColor = rvColor;
    this.seekBarGroup = seekBarGroup;
  }

  @NonNull
  public static ItemFunEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true, the inflated view is added to
    // root.
    return ViewDataBinding.<ItemFunEditBinding>inflateInternal(inflater, R.layout.item_fun_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFunEditBinding bind(@NonNull View view) {
    return (ItemFunEditBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_fun_edit);
  }
}
