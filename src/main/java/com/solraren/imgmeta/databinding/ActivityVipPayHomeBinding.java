/*
 * Wraps the membership purchase home screen's layout, holding typed references to sixteen required
 * views: a ConstraintLayout Group and two Guidelines, price and payment-method RecyclerViews, a
 * lifetime-purchase row with its text views, a ProtocolView, and a nested binding for the protocol
 * checkbox layout. inflate builds the tree from R.layout.activity_vip_pay_home and gives the root
 * to bind. bind resolves each id in the order written and either returns the binding or throws
 * with the first missing id's resource name.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.vip.widget.ProtocolView;

public final class ActivityVipPayHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupPayMethod;

  /**
   * Guidelines are looked up and required like any other child, so removing one from the layout
   * makes bind throw even if no caller uses the field.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivTips;

  /**
   * Nested binding created by CheckProtocolBinding.bind from the view found under
   * R.id.layoutCheckProtocol.
   */
  @NonNull
  public final CheckProtocolBinding layoutCheckProtocol;

  @NonNull
  public final LinearLayout llLifeLong;

  @NonNull
  public final ProtocolView pvProtocol;

  @NonNull
  public final RecyclerView rvPayMethod;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBuyTips;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvPayLifeLong;

  @NonNull
  public final AppCompatTextView tvPayLifeLongOri;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Bound from id v_avp_bg; ActivityVipPayBinding binds the same id and several others shared
   * here, but each bind searches only the root it is given, so the two layouts don't interfere.
   */
  @NonNull
  public final ImageView vAvpBg;

  /**
   * Stores the resolved views as given with no checks; bind confirms each view exists before
   * calling this.
   */
  public ActivityVipPayHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPayMethod, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivTips,
      @NonNull CheckProtocolBinding layoutCheckProtocol, @NonNull LinearLayout llLifeLong,
      @NonNull ProtocolView pvProtocol, @NonNull RecyclerView rvPayMethod,
      @NonNull RecyclerView rvPrice, @NonNull TitleBar titleBar, @NonNull TextView tvBuyTips,
      @NonNull AppCompatTextView tvPay, @NonNull AppCompatTextView tvPayLifeLong,
      @NonNull AppCompatTextView tvPayLifeLongOri, @NonNull TextView tvTitle3,
      @NonNull ImageView vAvpBg) {
    this.rootView = rootView;
    this.groupPayMethod = groupPayMethod;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivTips = ivTips;
    this.layoutCheckProtocol = layoutCheckProtocol;
    this.llLifeLong = llLifeLong;
    this.pvProtocol = pvProtocol;
    this.rvPayMethod = rvPayMethod;
    this.rvPrice = rvPrice;
    this.titleBar = titleBar;
    this.tvBuyTips = tvBuyTips;
    this.tvPay = tvPay;
    this.tvPayLifeLong = tvPayLifeLong;
    this.tvPayLifeLongOri = tvPayLifeLongOri;
    this.tvTitle3 = tvTitle3;
    this.vAvpBg = vAvpBg;
  }

  /**
   * Returns the ConstraintLayout root; bind performs the cast, so a layout with another root type
   * fails there with ClassCastException.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPayHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call so the root is returned and only takes layout params from
    // parent; addView below does the attaching and throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.activity_vip_pay_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a null result breaks out with id holding the missing
    // view's id; the sixteen lookups run in order and only the first failure is reported.
    missingId: {
      id = R.id.groupPayMethod;
      Group groupPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (groupPayMethod == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.layoutCheckProtocol;
      // The included layout's root is found as a plain View and then given to the nested binding,
      // which reads the views inside it.
      View layoutCheckProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckProtocol == null) {
        break missingId;
      }
      CheckProtocolBinding binding_layoutCheckProtocol = CheckProtocolBinding.bind(layoutCheckProtocol);

      id = R.id.llLifeLong;
      LinearLayout llLifeLong = ViewBindings.findChildViewById(rootView, id);
      if (llLifeLong == null) {
        break missingId;
      }

      id = R.id.pvProtocol;
      ProtocolView pvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (pvProtocol == null) {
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

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBuyTips;
      TextView tvBuyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // tvPayLifeLong and tvPayLifeLongOri are separate ids that both must exist; dropping either
      // from the layout stops bind at that point.
      id = R.id.tvPayLifeLong;
      AppCompatTextView tvPayLifeLong = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLifeLong == null) {
        break missingId;
      }

      id = R.id.tvPayLifeLongOri;
      AppCompatTextView tvPayLifeLongOri = ViewBindings.findChildViewById(rootView, id);
      if (tvPayLifeLongOri == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.v_avp_bg;
      ImageView vAvpBg = ViewBindings.findChildViewById(rootView, id);
      if (vAvpBg == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires the root passed to bind
      // to be a ConstraintLayout.
      return new ActivityVipPayHomeBinding((ConstraintLayout) rootView, groupPayMethod,
          guidelineEnd, guidelineStart, ivTips, binding_layoutCheckProtocol, llLifeLong,
          pvProtocol, rvPayMethod, rvPrice, titleBar, tvBuyTips, tvPay, tvPayLifeLong,
          tvPayLifeLongOri, tvTitle3, vAvpBg);
    }
    // For example, if the Group and both Guidelines are found but ivTips is missing, id is
    // R.id.ivTips and the message ends in id/ivTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
