/*
 * Routes data-binding requests for this package's layouts to their binding classes. A layout
 * resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local constant,
 * and getDataBinder switches on that constant. The root view's tag is then checked against the
 * expected "layout/<name>_0" string before the matching binding is constructed. getLayoutId goes
 * the other way, from tag string back to resource id through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. collectDependencies returns one mapper each from four
 * other packages, for the data binding library to use alongside this one.
 */
package com.solraren.imgmeta;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.databinding.IncludeCommonStudioContentBindingImpl;
import com.solraren.imgmeta.databinding.ItemBaseMutiBindingImpl;
import com.solraren.imgmeta.databinding.ItemColorsBindingImpl;
import com.solraren.imgmeta.databinding.ItemCutBindingImpl;
import com.solraren.imgmeta.databinding.ItemVipPriceBindingImpl;
import com.solraren.imgmeta.databinding.ItemGridCutBindingImpl;
import com.solraren.imgmeta.databinding.PopviewStitchingSectionBindingImpl;
import com.solraren.imgmeta.databinding.ActivityMainBindingImpl;
import com.solraren.imgmeta.databinding.FragmentCompositionBindingImpl;
import com.solraren.imgmeta.databinding.FragmentMeBindingImpl;
import com.solraren.imgmeta.databinding.FragmentToolBindingImpl;
import com.solraren.imgmeta.databinding.ItemMeBindingImpl;
import com.solraren.imgmeta.databinding.ItemMeOwnAppBindingImpl;
import com.solraren.imgmeta.databinding.ItemPictureQualityBindingImpl;
import com.solraren.imgmeta.databinding.ItemFormatChangeBindingImpl;
import com.solraren.imgmeta.databinding.ActivityStudioTextBindingImpl;
import com.solraren.imgmeta.databinding.ItemFunEditBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value not above 0 as a layout this mapper does not handle. Each value
   * must be unique and must have a case in the getDataBinder switch, or a listed layout would fall
   * through to null.
   */
  public static final int LAYOUT_ACTIVITYMAIN = 1;

  public static final int LAYOUT_ACTIVITYSTUDIOTEXT = 2;

  public static final int LAYOUT_INCLUDECOMMONSTUDIOCONTENT = 3;

  public static final int LAYOUT_ITEMBASEMUTI = 4;

  public static final int LAYOUT_ITEMCOLORS = 5;

  public static final int LAYOUT_ITEMCUT = 6;

  public static final int LAYOUT_POPVIEWSTITCHINGSECTION = 7;

  public static final int LAYOUT_FRAGMENTCOMPOSITION = 8;

  public static final int LAYOUT_FRAGMENTME = 9;

  public static final int LAYOUT_FRAGMENTTOOL = 10;

  public static final int LAYOUT_ITEMME = 11;

  public static final int LAYOUT_ITEMMEOWNAPP = 12;

  public static final int LAYOUT_ITEMPICTUREQUALITY = 13;

  public static final int LAYOUT_ITEMFORMATCHANGE = 14;

  public static final int LAYOUT_ITEMSTITCHINGLONGVERTICAL = 15;

  public static final int LAYOUT_ITEMSTITCHINGLONGHORIZONTAL = 16;

  public static final int LAYOUT_ITEMSTITCHINGLINS = 17;

  public static final int LAYOUT_ITEMFUNEDIT = 18;

  public static final int LAYOUT_ITEMGRIDCUT = 19;

  public static final int LAYOUT_ITEMVIPPRICE = 20;

  /**
   * Maps R.layout ids to the local constants above, with room for the 20 entries put in the static
   * block. It is filled once during class initialization and only read afterwards.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // The order of puts has no effect on lookups. Each resource id appears once, so no entry
    // overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_studio_text, LAYOUT_ACTIVITYSTUDIOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_studio_content, LAYOUT_INCLUDECOMMONSTUDIOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_base_muti, LAYOUT_ITEMBASEMUTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_colors, LAYOUT_ITEMCOLORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cut, LAYOUT_ITEMCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_cut, LAYOUT_ITEMGRIDCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popview_stitching_section, LAYOUT_POPVIEWSTITCHINGSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_composition, LAYOUT_FRAGMENTCOMPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool, LAYOUT_FRAGMENTTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me, LAYOUT_ITEMME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_own_app, LAYOUT_ITEMMEOWNAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picture_quality, LAYOUT_ITEMPICTUREQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_format_change, LAYOUT_ITEMFORMATCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stitching_long_vertical, LAYOUT_ITEMSTITCHINGLONGVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stitching_long_horizontal, LAYOUT_ITEMSTITCHINGLONGHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stitching_lins, LAYOUT_ITEMSTITCHINGLINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fun_edit, LAYOUT_ITEMFUNEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_price, LAYOUT_ITEMVIPPRICE);
  }

  /**
   * Builds the binding for a single inflated root. For example, layoutId R.layout.fragment_me
   * gives local id 9, so the LAYOUT_FRAGMENTME case runs. If the root's tag equals
   * "layout/fragment_me_0", a FragmentMeBindingImpl is returned; otherwise an
   * IllegalArgumentException reports the tag that was received. A layoutId absent from the table
   * yields 0, and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a data binding layout carries its layout tag. A known layout whose root has no
      // tag cannot be matched to a binding, so this throws RuntimeException instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares its string literal with equals against the tag. A tag that is not a
      // String therefore never matches and reaches the throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSTITCHINGLONGVERTICAL: {
          if ("layout/item_stitching_long_vertical_0".equals(tag)) {
            return new com.solraren.imgmeta.databinding.ItemStitchingLongVerticalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stitching_long_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTITCHINGLONGHORIZONTAL: {
          if ("layout/item_stitching_long_horizontal_0".equals(tag)) {
            return new com.solraren.imgmeta.databinding.ItemStitchingLongHorizontalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stitching_long_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTITCHINGLINS: {
          if ("layout/item_stitching_lins_0".equals(tag)) {
            return new com.solraren.imgmeta.databinding.ItemStitchingLinsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stitching_lins is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMONSTUDIOCONTENT: {
          if ("layout/include_common_studio_content_0".equals(tag)) {
            return new IncludeCommonStudioContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_common_studio_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASEMUTI: {
          if ("layout/item_base_muti_0".equals(tag)) {
            return new ItemBaseMutiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_base_muti is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLORS: {
          if ("layout/item_colors_0".equals(tag)) {
            return new ItemColorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_colors is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUT: {
          if ("layout/item_cut_0".equals(tag)) {
            return new ItemCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCUT: {
          if ("layout/item_grid_cut_0".equals(tag)) {
            return new ItemGridCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIEWSTITCHINGSECTION: {
          if ("layout/popview_stitching_section_0".equals(tag)) {
            return new PopviewStitchingSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popview_stitching_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPOSITION: {
          if ("layout/fragment_composition_0".equals(tag)) {
            return new FragmentCompositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_composition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOL: {
          if ("layout/fragment_tool_0".equals(tag)) {
            return new FragmentToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMME: {
          if ("layout/item_me_0".equals(tag)) {
            return new ItemMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEOWNAPP: {
          if ("layout/item_me_own_app_0".equals(tag)) {
            return new ItemMeOwnAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_me_own_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICTUREQUALITY: {
          if ("layout/item_picture_quality_0".equals(tag)) {
            return new ItemPictureQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picture_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPPRICE: {
          if ("layout/item_vip_price_0".equals(tag)) {
            return new ItemVipPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMATCHANGE: {
          if ("layout/item_format_change_0".equals(tag)) {
            return new ItemFormatChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_format_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDIOTEXT: {
          if ("layout/activity_studio_text_0".equals(tag)) {
            return new ActivityStudioTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_studio_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFUNEDIT: {
          if ("layout/item_fun_edit_0".equals(tag)) {
            return new ItemFunEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fun_edit is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Every local constant has
    // a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array gives null. For a known layout, only the first
   * root's tag is checked, and a missing tag throws. Every other input returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The inverse of the tag check: it maps a root tag such as "layout/item_cut_0" back to
   * R.layout.item_cut. A null tag or an unknown string returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only BR id 0 ("_all") is registered, so any other id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call. It holds the androidx base-adapters mapper plus one mapper
   * each from the component, frame and imagetool packages. The capacity of 4 matches the number of
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solraren.component.DataBinderMapperImpl());
    result.add(new com.solraren.frame.DataBinderMapperImpl());
    result.add(new com.solraren.imagetool.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the BR table is built only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource-id map and is initialized on the first getLayoutId call. Each key
   * mirrors the literal in the matching getDataBinder case, so a tag resolved here passes that
   * case's check for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_main_0", com.solraren.imgmeta.R.layout.activity_main);
      sKeys.put("layout/activity_studio_text_0", com.solraren.imgmeta.R.layout.activity_studio_text);
      sKeys.put("layout/include_common_studio_content_0", com.solraren.imgmeta.R.layout.include_common_studio_content);
      sKeys.put("layout/item_base_muti_0", com.solraren.imgmeta.R.layout.item_base_muti);
      sKeys.put("layout/item_colors_0", com.solraren.imgmeta.R.layout.item_colors);
      sKeys.put("layout/item_cut_0", com.solraren.imgmeta.R.layout.item_cut);
      sKeys.put("layout/item_grid_cut_0", com.solraren.imgmeta.R.layout.item_grid_cut);
      sKeys.put("layout/popview_stitching_section_0", com.solraren.imgmeta.R.layout.popview_stitching_section);
      sKeys.put("layout/fragment_composition_0", com.solraren.imgmeta.R.layout.fragment_composition);
      sKeys.put("layout/fragment_me_0", com.solraren.imgmeta.R.layout.fragment_me);
      sKeys.put("layout/fragment_tool_0", com.solraren.imgmeta.R.layout.fragment_tool);
      sKeys.put("layout/item_me_0", com.solraren.imgmeta.R.layout.item_me);
      sKeys.put("layout/item_me_own_app_0", com.solraren.imgmeta.R.layout.item_me_own_app);
      sKeys.put("layout/item_picture_quality_0", com.solraren.imgmeta.R.layout.item_picture_quality);
      sKeys.put("layout/item_format_change_0", com.solraren.imgmeta.R.layout.item_format_change);
      sKeys.put("layout/item_stitching_long_vertical_0", com.solraren.imgmeta.R.layout.item_stitching_long_vertical);
      sKeys.put("layout/item_stitching_long_horizontal_0", com.solraren.imgmeta.R.layout.item_stitching_long_horizontal);
      sKeys.put("layout/item_stitching_lins_0", com.solraren.imgmeta.R.layout.item_stitching_lins);
      sKeys.put("layout/item_fun_edit_0", com.solraren.imgmeta.R.layout.item_fun_edit);
      sKeys.put("layout/item_vip_price_0", com.solraren.imgmeta.R.layout.item_vip_price);
    }
  }
}
