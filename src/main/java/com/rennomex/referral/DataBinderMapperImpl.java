/*
 * Answers data-binding lookups for a module that declares no binding layouts of its own. Layout
 * tags map to no id, binders are never produced, and only binding id 0 has a name. The useful part
 * is collectDependencies, which points lookups to the base adapters mapper.
 */
package com.rennomex.referral;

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
    // Left empty, so SparseIntArray.get returns its default 0 for every layout id and the tag
    // checks below never throw.
    final SparseIntArray tagRequiredRes = new SparseIntArray(0);
    tagRequiredLayouts = tagRequiredRes;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    return BrIdNameHolder.idToName.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With no layout registered, this method returns null for any layoutId; a caller cannot get a
    // binding from this mapper itself.
    if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMapHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] is never read from a null or empty array.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdMapHolder {
    /**
     * Held in a nested class so the map is created only on the first getLayoutId call; it is
     * empty, so any non-null tag yields 0.
     */
    static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
  }

  private static class BrIdNameHolder {
    static final SparseArray<String> idToName = new SparseArray<>(1);
    static {
      idToName.put(0, "_all");
    }
  }
}
