/*
 * Wraps the membership payment screen's layout by holding typed references to seventeen required
 * views: a pay button, three RecyclerViews, several text and image views, plain divider views, a
 * ConstraintLayout Group, a custom tips view and a nested binding for the protocol checkbox
 * layout. inflate builds the tree from R.layout.activity_vip_pay and passes its root to bind. bind
 * checks each id in a fixed order; when all are present it casts the root to ConstraintLayout and
 * builds the binding, otherwise it throws with the resource name of the first missing id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.vip.widget.VipBottomTipsView;

public final class ActivityVipPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final CardView cvFun;

  /**
   * A ConstraintLayout Group is looked up by id like any child, so it must be present in the
   * layout or bind throws.
   */
  @NonNull
  public final Group groupPayMethod;

  @NonNull
  public final ImageView ivAircraft;

  /**
   * Nested binding produced by CheckProtocolBinding.bind from the view found under
   * R.id.layoutCheckProtocol, not the view itself.
   */
  @NonNull
  public final CheckProtocolBinding layoutCheckProtocol;

  /**
   * Typed as plain View, as are lineRight and viewLine2, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final RecyclerView rvVipFun;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Bound from id v_avp_bg and typed as ImageView, despite the v prefix used by the plain View
   * fields.
   */
  @NonNull
  public final ImageView vAvpBg;

  @NonNull
  public final VipBottomTipsView vbpvTips;

  @NonNull
  public final View viewLine2;

  /**
   * Stores the resolved views as given; bind is the route that checks each exists before calling
   * this.
   */
  public ActivityVipPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPay, @NonNull CardView cvFun,
      @NonNull Group groupPayMethod, @NonNull ImageView ivAircraft,
      @NonNull CheckProtocolBinding layoutCheckProtocol, @NonNull View lineLeft,
      @NonNull View lineRight, @NonNull RecyclerView rvPayMethod, @NonNull RecyclerView rvPrice,
      @NonNull RecyclerView rvVipFun, @NonNull TitleBar titleBar, @NonNull TextView tvLine1,
      @NonNull TextView tvTips, @NonNull TextView tvTitle3, @NonNull ImageView vAvpBg,
      @NonNull VipBottomTipsView vbpvTips, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.cvFun = cvFun;
    this.groupPayMethod = groupPayMethod;
    this.ivAircraft = ivAircraft;
    this.layoutCheckProtocol = layoutCheckProtocol;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.rvPayMethod = rvPayMethod;
    this.rvPrice = rvPrice;
    this.rvVipFun = rvVipFun;
    this.titleBar = titleBar;
    this.tvLine1 = tvLine1;
    this.tvTips = tvTips;
    this.tvTitle3 = tvTitle3;
    this.vAvpBg = vAvpBg;
    this.vbpvTips = vbpvTips;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout; a layout with a different root type would
   * already have failed in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach returns the inflated root itself while parent still supplies layout
    // params; the addView below attaches it when asked, and throws if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.activity_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that view's id, so when a lookup comes back null the break
    // leaves id naming it; with seventeen lookups in this order, only the first missing one is
    // reported.
    missingId: {
      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.cvFun;
      CardView cvFun = ViewBindings.findChildViewById(rootView, id);
      if (cvFun == null) {
        break missingId;
      }

      id = R.id.groupPayMethod;
      Group groupPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (groupPayMethod == null) {
        break missingId;
      }

      id = R.id.ivAircraft;
      ImageView ivAircraft = ViewBindings.findChildViewById(rootView, id);
      if (ivAircraft == null) {
        break missingId;
      }

      id = R.id.layoutCheckProtocol;
      // Found as a plain View because it is the root of an included layout; the next step wraps it
      // in its own binding.
      View layoutCheckProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckProtocol == null) {
        break missingId;
      }
      CheckProtocolBinding binding_layoutCheckProtocol = CheckProtocolBinding.bind(layoutCheckProtocol);

      id = R.id.lineLeft;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.rvPayMethod;
      RecyclerView rvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (rvPayMethod == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.rvVipFun;
      RecyclerView rvVipFun = ViewBindings.findChildViewById(rootView, id);
      if (rvVipFun == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvLine1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The id here is v_avp_bg while the field is vAvpBg; renaming the id in the layout requires
      // changing this line.
      id = R.id.v_avp_bg;
      ImageView vAvpBg = ViewBindings.findChildViewById(rootView, id);
      if (vAvpBg == null) {
        break missingId;
      }

      id = R.id.vbpvTips;
      VipBottomTipsView vbpvTips = ViewBindings.findChildViewById(rootView, id);
      if (vbpvTips == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeds; the cast requires the passed root to be a
      // ConstraintLayout.
      return new ActivityVipPayBinding((ConstraintLayout) rootView, btnPay, cvFun, groupPayMethod,
          ivAircraft, binding_layoutCheckProtocol, lineLeft, lineRight, rvPayMethod, rvPrice,
          rvVipFun, titleBar, tvLine1, tvTips, tvTitle3, vAvpBg, vbpvTips, viewLine2);
    }
    // For example, if btnPay through rvVipFun are present but titleBar is missing, id is
    // R.id.titleBar and the thrown message ends in id/titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
