/*
 * Data-binding mapper for a module with no binding layouts of its own; its dependency list adds
 * the eventlist mapper next to the base adapters one. Layout and binder lookups here come back 0
 * or null, so any binding for this package's screens has to come from the mappers returned by
 * collectDependencies.
 */
package com.rennomex.search;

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
  private static final SparseIntArray tagRequiredLayouts;

  static {
    final SparseIntArray tagRequiredRes = new SparseIntArray(0);
    tagRequiredLayouts = tagRequiredRes;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both mappers are created anew on each call; the eventlist mapper brings in whatever layouts
    // that package declares.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rennomex.eventlist.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, "_all"; any other id yields null from SparseArray.get.
    return BrIdNameHolder.idToName.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and 0 also comes back for any tag the empty
    // map lacks, so 0 means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMapHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and with the empty tag table this branch cannot throw.
    if (tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdMapHolder {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
  }

  private static class BrIdNameHolder {
    static final SparseArray<String> idToName = new SparseArray<>(1);
    static {
      idToName.put(0, "_all");
    }
  }
}
