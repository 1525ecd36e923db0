package com.lannorio;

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
 * Mapper for this module's own layouts; it has none, so binding lookups return null and real
 * bindings come from the mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewTagRequirements;

  static {
    // Empty table, so get() returns 0 for every layout id and the tag checks below never run.
    viewTagRequirements = new SparseIntArray(0);
  }

  /**
   * Creates the binding.
   * 
   * @param component The binding component.
   * @param view The root view of the layout.
   * @param layoutId The layout id.
   * @return Always null; throws if the layout requires a tagged view and the view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so any id not in the table skips the tag
    // check.
    int localizedLayoutId = viewTagRequirements.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Creates the binding.
   * 
   * @param component The binding component.
   * @param views The root views of the layout.
   * @param layoutId The layout id.
   * @return Always null; throws if the layout requires a tagged view and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so it returns null before touching the
    // table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagRequirements.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first root view is checked for a tag; the others are not examined.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Converts a layout tag to its layout id.
   * 
   * @param tag The layout tag.
   * @return The layout id, or 0 if the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null tag maps to 0, the same value as an unknown tag, so callers must treat 0 as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // The lookup map is empty, so every non-null tag also ends up as 0.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a BR id to its name.
   * 
   * @param localId The BR id.
   * @return The name of the BR id, or null if unknown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key; only id 0 is registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the library and module bindings this mapper depends on.
   * 
   * @return A list of the dependent mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 matches the eighteen mappers added below; adding one more just grows the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rennomex.event.DataBinderMapperImpl());
    result.add(new com.rennomex.event.comments.DataBinderMapperImpl());
    result.add(new com.rennomex.event.media.DataBinderMapperImpl());
    result.add(new com.rennomex.eventlist.DataBinderMapperImpl());
    result.add(new com.rennomex.explore.core.DataBinderMapperImpl());
    result.add(new com.rennomex.explore.gms.DataBinderMapperImpl());
    result.add(new com.rennomex.follow.DataBinderMapperImpl());
    result.add(new com.rennomex.home.DataBinderMapperImpl());
    result.add(new com.rennomex.interest.DataBinderMapperImpl());
    result.add(new com.rennomex.onboarding.DataBinderMapperImpl());
    result.add(new com.rennomex.profile.DataBinderMapperImpl());
    result.add(new com.rennomex.referral.DataBinderMapperImpl());
    result.add(new com.rennomex.search.DataBinderMapperImpl());
    result.add(new com.rennomex.share.DataBinderMapperImpl());
    result.add(new com.rennomex.source.DataBinderMapperImpl());
    result.add(new com.rennomex.source.remove.DataBinderMapperImpl());
    result.add(new vc.ucic.profile.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the BR table is built only on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the "_all" entry; no other BR ids exist in this module.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class, so the map is built only on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
