/*
 * Binds dialog_share_vip_free: a root ConstraintLayout with three image views and five text views,
 * exposed as typed fields. Both inflate overloads end in bind, so every instance goes through the
 * same lookups. bind resolves the children one at a time in declaration order, keeping the id of
 * the current lookup in a local. At the first absent view it leaves the block and throws with that
 * id's resource name.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class DialogShareVipFreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field names follow the layout ids, so dhs_iv_1 becomes dhsIv1 and iv_dhs_cancel becomes
   * ivDhsCancel. Renaming an id in the layout renames the field and breaks any caller that uses
   * it.
   */
  @NonNull
  public final ImageView dhsIv1;

  @NonNull
  public final TextView dhsTv2;

  @NonNull
  public final TextView dhsTv3;

  @NonNull
  public final ImageView ivDhsBg;

  @NonNull
  public final ImageView ivDhsCancel;

  @NonNull
  public final TextView tvDhsGiveup;

  @NonNull
  public final TextView tvDhsInvite;

  /**
   * tvTips shares its id name with DialogBottomLoginBinding. Lookups are confined to this root, so
   * the two layouts do not interfere.
   */
  @NonNull
  public final TextView tvTips;

  public DialogShareVipFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dhsIv1, @NonNull TextView dhsTv2, @NonNull TextView dhsTv3,
      @NonNull ImageView ivDhsBg, @NonNull ImageView ivDhsCancel, @NonNull TextView tvDhsGiveup,
      @NonNull TextView tvDhsInvite, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.dhsIv1 = dhsIv1;
    this.dhsTv2 = dhsTv2;
    this.dhsTv3 = dhsTv3;
    this.ivDhsBg = ivDhsBg;
    this.ivDhsCancel = ivDhsCancel;
    this.tvDhsGiveup = tvDhsGiveup;
    this.tvDhsInvite = tvDhsInvite;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareVipFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareVipFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. A true attachToParent adds
    // it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_vip_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareVipFreeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // There are eight lookups in a fixed order, and the first null decides the message. If
    // tv_dhs_giveup and tvTips were both missing, id would hold R.id.tv_dhs_giveup when the block
    // is left, and only that name would be reported.
    missingId: {
      id = R.id.dhs_iv_1;
      ImageView dhsIv1 = ViewBindings.findChildViewById(rootView, id);
      if (dhsIv1 == null) {
        break missingId;
      }

      id = R.id.dhs_tv_2;
      TextView dhsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (dhsTv2 == null) {
        break missingId;
      }

      id = R.id.dhs_tv_3;
      TextView dhsTv3 = ViewBindings.findChildViewById(rootView, id);
      if (dhsTv3 == null) {
        break missingId;
      }

      id = R.id.iv_dhs_bg;
      ImageView ivDhsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDhsBg == null) {
        break missingId;
      }

      id = R.id.iv_dhs_cancel;
      ImageView ivDhsCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivDhsCancel == null) {
        break missingId;
      }

      id = R.id.tv_dhs_giveup;
      TextView tvDhsGiveup = ViewBindings.findChildViewById(rootView, id);
      if (tvDhsGiveup == null) {
        break missingId;
      }

      id = R.id.tv_dhs_invite;
      TextView tvDhsInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvDhsInvite == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reaching this line means all eight children were found. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new DialogShareVipFreeBinding((ConstraintLayout) rootView, dhsIv1, dhsTv2, dhsTv3,
          ivDhsBg, ivDhsCancel, tvDhsGiveup, tvDhsInvite, tvTips);
    }
    // This line is reached only through a break, so id names the lookup that returned null. The
    // message ends in <package>:id/<that id>.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
