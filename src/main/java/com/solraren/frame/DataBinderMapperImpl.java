/*
 * Answers data binding lookups from three static tables: INT_KEYS and LAYOUT_ID_MAP start empty,
 * and BR_ID_NAMES maps only 0 to "_all". With those contents, getDataBinder returns null,
 * getLayoutId returns 0 and convertBrIdToString names only id 0. collectDependencies returns two
 * further mappers.
 */
package com.solraren.frame;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so with an empty INT_KEYS the tag check is
    // skipped and null is returned.
    int localizedLayoutId = INT_KEYS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INT_KEYS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Null tags and unknown tags both map to 0; the Integer null check avoids an unboxing
   * NullPointerException.
   */
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.LAYOUT_ID_MAP.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    String tmpVal =  BrIdStrings.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solraren.component.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdStrings {
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<>(1);

    static {
      BR_ID_NAMES.put(0, "_all");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> LAYOUT_ID_MAP = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray INT_KEYS = new SparseIntArray(0);
}
