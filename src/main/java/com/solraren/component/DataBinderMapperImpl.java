/*
 * Maps the single dialog_detainment layout to its generated binding class for the data binding
 * runtime. A static table turns the resource id into a local constant. getDataBinder checks the
 * root view's tag against the expected string and builds DialogDetainmentBindingImpl. The two
 * nested lookups turn tags back into layout ids and binding ids into names. collectDependencies
 * adds the base adapters mapper so that its layouts are resolved as well.
 */
package com.solraren.component;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solraren.component.databinding.DialogDetainmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_DIALOG_DETAINMENT = 1;

  /**
   * Resource ids that are not in this table read as 0, which getDataBinder takes to mean it does
   * not handle the layout.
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int localizedLayoutId) {
    int layoutId = layoutIds.get(localizedLayoutId);
    if(layoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(layoutId) {
        case  LAYOUT_DIALOG_DETAINMENT: {
          // The tag must match exactly; any other tag throws instead of returning null.
          if ("layout/dialog_detainment_0".equals(tag)) {
            return new DialogDetainmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detainment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int localizedLayoutId) {
    // When views are given, a known layout only has its first view's tag checked; no binding is
    // built, so this always returns null.
    if(views == null || views.length == 0) {
    	return null;
    }
    int layoutId = layoutIds.get(localizedLayoutId);
    if(layoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/dialog_detainment_0", R.layout.dialog_detainment);
    }
  }
}
