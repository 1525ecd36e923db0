/*
 * Answers the data binding runtime's lookups for this package from three static tables. Two of
 * them are empty and the third holds only id 0, so the layout and binder lookups return 0 or null
 * for any input. Other work goes to the three mappers that collectDependencies builds anew on each
 * call, and this instance shares no state with them.
 */
package com.rennomex.explore.gms;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data binding mapper of this module; it has no layouts of its own and collects the mappers of its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so SparseIntArray.get returns 0 for every layoutId and neither getDataBinder overload
   * reaches its tag check.
   */
  private static final SparseIntArray viewTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    List<DataBinderMapper> _bindingDependencies = new ArrayList<DataBinderMapper>(3);
    _bindingDependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    _bindingDependencies.add(new com.rennomex.eventlist.DataBinderMapperImpl());
    _bindingDependencies.add(new com.rennomex.explore.core.DataBinderMapperImpl());
    return _bindingDependencies;
  }

  /**
   * The holder class delays creating the map until getLayoutId first reads it.
   */
  private static class LayoutIdLookup {
    static final HashMap layoutIds = new HashMap(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewTagIds.get(layoutId);
    // Only a positive index demands a tagged view, so with the table empty an untagged view never
    // throws here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
        }
      }
    }
    // Reached for every layoutId, so callers always get null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so a non-null tag also yields 0, the same as null.
    Integer tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The null and empty checks return before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all", and any other id is absent and gives null.
    String tmpVal = BrIdLookup.brIds.get(localId);
    return tmpVal == null ? null : tmpVal;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      // Runs once, when BrIdLookup is first loaded by convertBrIdToString.
      brIds.put(0, "_all");
    }
  }
}
