/*
 * Serves the data binding lookups for this package with no layouts of its own. Binder and
 * layout-id queries resolve to null or 0 for any input, and only binding id 0 has a name.
 * collectDependencies returns two freshly built mappers that answer for their own modules.
 */
package com.rennomex.follow;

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
   * Empty, so get returns 0 for any key and the tag checks below are never reached.
   */
  private static final SparseIntArray viewTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added.
    List<DataBinderMapper> _bindingDependencies = new ArrayList<DataBinderMapper>(2);
    _bindingDependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    _bindingDependencies.add(new com.rennomex.eventlist.DataBinderMapperImpl());
    return _bindingDependencies;
  }

  private static class LayoutIdLookup {
    /**
     * Lives in a holder class, so it is created only on the first getLayoutId call.
     */
    static final HashMap layoutIds = new HashMap(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = viewTagIds.get(layoutId);
    // With no entries, localizedLayoutId is 0, so a view lacking a tag returns null instead of
    // throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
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
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Empty map: "foo" or any other non-null tag yields 0.
    Integer tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] against a null or empty array; both cases return null.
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
    // Returns "_all" for 0 and null for every other id.
    String tmpVal = BrIdLookup.brIds.get(localId);
    return tmpVal == null ? null : tmpVal;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      // Fills the array once, when the holder class first loads.
      brIds.put(0, "_all");
    }
  }
}
