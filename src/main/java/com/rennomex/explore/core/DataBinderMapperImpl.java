/*
 * Answers the data-binding runtime's lookups from layout IDs, tags and binding resource IDs to
 * bindings for this module, which registers no binding layouts of its own. Its layout and tag
 * tables are empty, so both getDataBinder overloads return null and getLayoutId returns 0.
 * collectDependencies lists the mappers for the base adapters and the eventlist module so those
 * can be consulted instead.
 */
package com.rennomex.explore.core;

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
  /**
   * Empty, and SparseIntArray.get returns 0 for a missing key, so the tag checks below never run
   * for any layout ID.
   */
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  /**
   * Nested holder classes let each table be built the first time it is read.
   */
  private static class LayoutIdMap {
    static final HashMap<String, Integer> layouts = new HashMap<String, Integer>(0);
  }

  private static class BrIdMap {
    /**
     * Only ID 0 is registered, under "_all".
     */
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static{
      brIds.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rennomex.eventlist.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any ID other than 0.
    return BrIdMap.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredLayouts.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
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
    Integer tmpVal = LayoutIdMap.layouts.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns before view[0] is read, which avoids an index error.
    if (view == null || view.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0) {
      final Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
