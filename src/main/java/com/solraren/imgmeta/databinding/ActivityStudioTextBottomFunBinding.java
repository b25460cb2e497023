/*
 * Holds direct references to the views of activity_studio_text_bottom_fun, the bottom panel that
 * the text studio binding wraps through this class's bind. bind treats the root itself as
 * funLayout, then checks nineteen child ids in a fixed order and throws, naming the first one that
 * is absent. Otherwise the root and all found views go to the constructor, which only stores them.
 * The inflate overloads inflate the layout detached, optionally add it to a parent, then call
 * bind.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class ActivityStudioTextBottomFunBinding implements ViewBinding {
  /**
   * rootView and funLayout refer to the same object, because bind passes the root under both
   * names.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout funLayout;

  @NonNull
  public final AppCompatEditText etAstCtx;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAstColorPicker;

  @NonNull
  public final ImageView ivAstColorPicker2;

  /**
   * This field and the three below it are RecyclerViews; the class only holds them, and their
   * adapters are set elsewhere.
   */
  @NonNull
  public final RecyclerView rvAstArranges;

  @NonNull
  public final RecyclerView rvAstColors;

  @NonNull
  public final RecyclerView rvAstColors2;

  @NonNull
  public final RecyclerView rvAstStyles;

  @NonNull
  public final AppCompatSeekBar sbAstTxt;

  @NonNull
  public final AppCompatSeekBar sbAstTxt2;

  @NonNull
  public final TextView tvAst00;

  @NonNull
  public final TextView tvAst01;

  /**
   * Field names drop the underscores of their ids, so tvAst012 comes from tv_ast_01_2 and tvAst022
   * from tv_ast_02_2, not from ids named tv_ast_012 or tv_ast_022.
   */
  @NonNull
  public final TextView tvAst012;

  @NonNull
  public final TextView tvAst02;

  @NonNull
  public final TextView tvAst022;

  @NonNull
  public final TextView tvAst03;

  @NonNull
  public final TextView tvAst032;

  @NonNull
  public final TextView tvAst11;

  @NonNull
  public final TextView tvAst12;

  /**
   * Stores its arguments as given, with no null checks; bind is the path that makes sure each one
   * was found.
   */
  public ActivityStudioTextBottomFunBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout funLayout, @NonNull AppCompatEditText etAstCtx,
      @NonNull Guideline guideline, @NonNull ImageView ivAstColorPicker,
      @NonNull ImageView ivAstColorPicker2, @NonNull RecyclerView rvAstArranges,
      @NonNull RecyclerView rvAstColors, @NonNull RecyclerView rvAstColors2,
      @NonNull RecyclerView rvAstStyles, @NonNull AppCompatSeekBar sbAstTxt,
      @NonNull AppCompatSeekBar sbAstTxt2, @NonNull TextView tvAst00, @NonNull TextView tvAst01,
      @NonNull TextView tvAst012, @NonNull TextView tvAst02, @NonNull TextView tvAst022,
      @NonNull TextView tvAst03, @NonNull TextView tvAst032, @NonNull TextView tvAst11,
      @NonNull TextView tvAst12) {
    this.rootView = rootView;
    this.funLayout = funLayout;
    this.etAstCtx = etAstCtx;
    this.guideline = guideline;
    this.ivAstColorPicker = ivAstColorPicker;
    this.ivAstColorPicker2 = ivAstColorPicker2;
    this.rvAstArranges = rvAstArranges;
    this.rvAstColors = rvAstColors;
    this.rvAstColors2 = rvAstColors2;
    this.rvAstStyles = rvAstStyles;
    this.sbAstTxt = sbAstTxt;
    this.sbAstTxt2 = sbAstTxt2;
    this.tvAst00 = tvAst00;
    this.tvAst01 = tvAst01;
    this.tvAst012 = tvAst012;
    this.tvAst02 = tvAst02;
    this.tvAst022 = tvAst022;
    this.tvAst03 = tvAst03;
    this.tvAst032 = tvAst032;
    this.tvAst11 = tvAst11;
    this.tvAst12 = tvAst12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioTextBottomFunBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioTextBottomFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the return value the panel root rather than parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_studio_text_bottom_fun, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioTextBottomFunBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view exception. The root is used as funLayout
    // without a lookup of its own.
    ConstraintLayout funLayout = (ConstraintLayout) rootView;

    // id is set before each lookup so that, after a break, it names the view that failed. When
    // several views are missing, etAstCtx is checked first and wins.
    int id;
    missingId: {
      id = R.id.etAstCtx;
      // findChildViewById searches only below rootView and returns null when nothing carries the
      // id.
      AppCompatEditText etAstCtx = ViewBindings.findChildViewById(rootView, id);
      if (etAstCtx == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_ast_color_picker;
      ImageView ivAstColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivAstColorPicker == null) {
        break missingId;
      }

      // The second color picker is checked right after the first, so if both are missing only
      // iv_ast_color_picker is reported.
      id = R.id.iv_ast_color_picker_2;
      ImageView ivAstColorPicker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAstColorPicker2 == null) {
        break missingId;
      }

      id = R.id.rvAstArranges;
      RecyclerView rvAstArranges = ViewBindings.findChildViewById(rootView, id);
      if (rvAstArranges == null) {
        break missingId;
      }

      id = R.id.rv_ast_colors;
      RecyclerView rvAstColors = ViewBindings.findChildViewById(rootView, id);
      if (rvAstColors == null) {
        break missingId;
      }

      id = R.id.rv_ast_colors_2;
      RecyclerView rvAstColors2 = ViewBindings.findChildViewById(rootView, id);
      if (rvAstColors2 == null) {
        break missingId;
      }

      id = R.id.rv_ast_styles;
      RecyclerView rvAstStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvAstStyles == null) {
        break missingId;
      }

      id = R.id.sb_ast_txt;
      AppCompatSeekBar sbAstTxt = ViewBindings.findChildViewById(rootView, id);
      if (sbAstTxt == null) {
        break missingId;
      }

      id = R.id.sb_ast_txt_2;
      AppCompatSeekBar sbAstTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (sbAstTxt2 == null) {
        break missingId;
      }

      // The nine text views are checked after the two seek bars, so a layout missing both a seek
      // bar and a text view reports the seek bar.
      id = R.id.tv_ast_00;
      TextView tvAst00 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst00 == null) {
        break missingId;
      }

      id = R.id.tv_ast_01;
      TextView tvAst01 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst01 == null) {
        break missingId;
      }

      id = R.id.tv_ast_01_2;
      TextView tvAst012 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst012 == null) {
        break missingId;
      }

      id = R.id.tv_ast_02;
      TextView tvAst02 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst02 == null) {
        break missingId;
      }

      id = R.id.tv_ast_02_2;
      TextView tvAst022 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst022 == null) {
        break missingId;
      }

      id = R.id.tv_ast_03;
      TextView tvAst03 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst03 == null) {
        break missingId;
      }

      id = R.id.tv_ast_03_2;
      TextView tvAst032 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst032 == null) {
        break missingId;
      }

      id = R.id.tv_ast_11;
      TextView tvAst11 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst11 == null) {
        break missingId;
      }

      id = R.id.tv_ast_12;
      TextView tvAst12 = ViewBindings.findChildViewById(rootView, id);
      if (tvAst12 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. rootView is cast again here, although
      // funLayout already holds the same object.
      return new ActivityStudioTextBottomFunBinding((ConstraintLayout) rootView, funLayout,
          etAstCtx, guideline, ivAstColorPicker, ivAstColorPicker2, rvAstArranges, rvAstColors,
          rvAstColors2, rvAstStyles, sbAstTxt, sbAstTxt2, tvAst00, tvAst01, tvAst012, tvAst02,
          tvAst022, tvAst03, tvAst032, tvAst11, tvAst12);
    }
    // getResourceName returns the package-qualified name, so a missing R.id.tv_ast_12 is reported
    // as <package>:id/tv_ast_12.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
