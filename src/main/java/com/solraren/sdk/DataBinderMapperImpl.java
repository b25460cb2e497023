/*
 * Maps the one data-binding layout, dialog_detainment, to DialogDetainmentBinding after checking
 * the root view's tag, and converts between layout tags and layout ids. The base adapters mapper
 * is returned as a dependency for layouts not listed here. Static tables hold each lookup: layout
 * id to local constant, tag to layout id, and BR id to name.
 */
package com.solraren.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import p5.DialogDetainmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static final int LAYOUT_DIALOG_DETAINMENT = 1;

  /**
   * SparseIntArray.get returns 0 for unknown ids, so local constants start at 1 and 0 means the
   * layout is not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.dialog_detainment, LAYOUT_DIALOG_DETAINMENT);
  }


  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> idToBrName =
        new SparseArray<String>(1);

    static {
      idToBrName.put(0, "_all");
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is known; any other id yields null.
    return InnerBrLookup.idToBrName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOG_DETAINMENT: {
          // The tag names the layout and its variant 0; any other tag on a view inflated from
          // dialog_detainment throws.
          if ("layout/dialog_detainment_0".equals(tag)) {
            return new DialogDetainmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detainment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // For a registered layout this only checks that the first view carries a tag; in every other
    // case it returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Reverse of the tag check in getDataBinder; a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutTagLookup {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/dialog_detainment_0", R.layout.dialog_detainment);
    }
  }
}
