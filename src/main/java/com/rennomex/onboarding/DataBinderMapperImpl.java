/*
 * Maps layout ids and binding ids for this package's data binding, using tables that are empty
 * apart from one id name. No layout needs a tag and no tag resolves to a layout, so lookups fall
 * back to defaults, and collectDependencies lists the base adapters mapper.
 */
package com.rennomex.onboarding;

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
   * Layout id to tag-required flag, built with no entries, so get returns the default 0 for every
   * id.
   */
  private static final SparseIntArray tagRequired;

  static {
    tagRequired = new SparseIntArray(0);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new list and a new mapper instance are created on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; any other id yields null.
    return BrIdNameHolder.brIdNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With tagRequired empty, the first operand is false, so view.getTag() is never evaluated.
    // Null is returned for every layout id, even when view is null.
    if(tagRequired.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    else {
      return null;
    }

  }

  @Override
  public int getLayoutId(String tag) {
    // While layoutIds has no entries, every tag maps to 0; a null tag is caught before the map
    // lookup.
    return (tag == null) ? 0 : LayoutIdHolder.layoutIds.containsKey(tag) ? ((int) LayoutIdHolder.layoutIds.get(tag)) : 0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array skips the check, and only view[0] would ever be inspected; in every
    // case the result is null here.
    if((view != null) && (view.length != 0) && (tagRequired.get(layoutId) > 0) && (view[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    else {
      return null;
    }

  }

  private static class BrIdNameHolder {
    static final SparseArray<String> brIdNames;

    static {
      // The holder class defers building this array until convertBrIdToString first touches it.
      brIdNames = new SparseArray<String>(1);
      brIdNames.put(0, "_all");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds;

    static {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}
