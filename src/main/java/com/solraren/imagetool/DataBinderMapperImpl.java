/*
 * Maps five data-binding layouts to their binding classes, looked up by layout resource id or by
 * the root view's tag string. getDataBinder first turns the resource id into a small local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag names the
 * matching layout before it builds the binding, and an unknown id gives null. getLayoutId maps the
 * other way, from tag to resource id, through InnerLayoutIdLookup. collectDependencies returns the
 * mappers of the other modules.
 */
package com.solraren.imagetool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solraren.imagetool.databinding.ActivityPicSelectBindingImpl;
import com.solraren.imagetool.databinding.ActivityPickerPreviewBindingImpl;
import com.solraren.imagetool.databinding.ItemImageGroupBindingImpl;
import com.solraren.imagetool.databinding.ItemImgPickerBindingImpl;
import com.solraren.imagetool.databinding.ItemPickerPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean the
   * layout is not in this table.
   */
  public static final int LAYOUT_ACTIVITYPICSELECT = 1;

  public static final int LAYOUT_ACTIVITYPICKERPREVIEW = 2;

  public static final int LAYOUT_ITEMIMAGEGROUP = 3;

  public static final int LAYOUT_ITEMIMGPICKER = 4;

  public static final int LAYOUT_ITEMPICKERPREVIEW = 5;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_select, LAYOUT_ACTIVITYPICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picker_preview, LAYOUT_ACTIVITYPICKERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_group, LAYOUT_ITEMIMAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_picker, LAYOUT_ITEMIMGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picker_preview, LAYOUT_ITEMPICKERPREVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means layoutId is not one of the five layouts, and the method falls through to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the id has matched, a missing tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPICSELECT: {
          // Tags have the form "layout/<name>_0", and any other tag on a matched layout throws
          // instead of building a binding.
          if("layout/activity_pic_select_0".equals(tag)) {
            return new ActivityPicSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKERPREVIEW: {
          if("layout/activity_picker_preview_0".equals(tag)) {
            return new ActivityPickerPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picker_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEGROUP: {
          if("layout/item_image_group_0".equals(tag)) {
            return new ItemImageGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGPICKER: {
          if("layout/item_img_picker_0".equals(tag)) {
            return new ItemImgPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_img_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKERPREVIEW: {
          if("layout/item_picker_preview_0".equals(tag)) {
            return new ItemPickerPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picker_preview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view to check, so it gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked; no multi-view binding is built
    // here, so the result is null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is in the table and gives "_all"; other ids give null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the four mappers added below, and each call makes new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solraren.component.DataBinderMapperImpl());
    result.add(new com.solraren.frame.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lookup table used by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId; its keys must match the tags checked in
   * getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_pic_select_0", R.layout.activity_pic_select);
      sKeys.put("layout/activity_picker_preview_0", R.layout.activity_picker_preview);
      sKeys.put("layout/item_image_group_0", R.layout.item_image_group);
      sKeys.put("layout/item_img_picker_0", R.layout.item_img_picker);
      sKeys.put("layout/item_picker_preview_0", R.layout.item_picker_preview);
    }
  }
}
