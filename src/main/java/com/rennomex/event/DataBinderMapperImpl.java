/*
 * Maps layout resource IDs and view tags to binding classes for seven list-item layouts in this
 * package. getDataBinder translates a resource ID through layoutCodes into a local code from 1 to
 * 7. It then checks the root view's tag against the single string accepted for that layout and
 * constructs the matching binding. getLayoutId runs the other way, from tag to resource ID,
 * through LayoutIds. collectDependencies supplies mappers from other packages, and
 * convertBrIdToString resolves binding variable IDs through BrIds. layoutCodes and LayoutIds must
 * list the same layouts, or a tag found by one lookup will not resolve in the other.
 */
package com.rennomex.event;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennomex.event.databinding.StoryAcrossGlobeItemBindingImpl;
import com.rennomex.event.databinding.StoryBreakdownItemBindingImpl;
import com.rennomex.event.databinding.StoryPerspectiveItemBindingImpl;
import com.rennomex.event.databinding.StoryRecomendedSourcesItemBindingImpl;
import com.rennomex.event.databinding.StorySourcesFilterItemBindingImpl;
import com.rennomex.event.databinding.StorySourcesSortItemBindingImpl;
import com.rennomex.event.databinding.StorySpectrumItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps resource IDs to local codes, and its capacity of 7 matches the seven entries put below. A
   * missing key reads back as 0, which getDataBinder treats as a layout this mapper does not
   * handle.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(7);

  static {
    layoutCodes.put(R.layout.story_across_globe_item, 1);
    layoutCodes.put(R.layout.story_breakdown_item, 2);
    layoutCodes.put(R.layout.story_perspective_item, 3);
    layoutCodes.put(R.layout.story_recomended_sources_item, 4);
    layoutCodes.put(R.layout.story_sources_filter_item, 5);
    layoutCodes.put(R.layout.story_sources_sort_item, 6);
    layoutCodes.put(R.layout.story_spectrum_item, 7);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of three new mapper instances on every call: one from the androidx base
    // adapters library and two from other app packages. Nothing is cached between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rennomex.eventlist.DataBinderMapperImpl());
    result.add(new com.rennomex.source.remove.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.story_breakdown_item this yields 2. For any layout not registered above,
    // SparseIntArray returns 0, the if is skipped, and the method returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts handled here, so views from other layouts are not
      // required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag of the form "layout/<name>_0". Any other tag throws
      // IllegalArgumentException naming the layout and the tag received, instead of falling
      // through to return null.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/story_across_globe_item_0".equals(tag)) {
            return new StoryAcrossGlobeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_across_globe_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/story_breakdown_item_0".equals(tag)) {
            return new StoryBreakdownItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_breakdown_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/story_perspective_item_0".equals(tag)) {
            return new StoryPerspectiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_perspective_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/story_recomended_sources_item_0".equals(tag)) {
            return new StoryRecomendedSourcesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_recomended_sources_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/story_sources_filter_item_0".equals(tag)) {
            return new StorySourcesFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_sources_filter_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/story_sources_sort_item_0".equals(tag)) {
            return new StorySourcesSortItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_sources_sort_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/story_spectrum_item_0".equals(tag)) {
            return new StorySpectrumItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for story_spectrum_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for a registered layout the tag must still be non-null, but
      // the method then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0. For example, "layout/story_spectrum_item_0"
    // gives R.layout.story_spectrum_item, and "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for absent keys, so every ID other than 0 returns null.
    String tmpVal = BrIds.brNames.get(localId);
    return tmpVal;
  }

  private static class BrIds {
    /**
     * Holds only one entry, ID 0 mapped to "_all".
     */
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutIds {
    /**
     * Its keys are the same seven tag strings that getDataBinder compares against, so a tag
     * resolved here passes that method's check for the same layout.
     */
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(7);

    static {
      layoutIdsByTag.put("layout/story_across_globe_item_0", R.layout.story_across_globe_item);
      layoutIdsByTag.put("layout/story_breakdown_item_0", R.layout.story_breakdown_item);
      layoutIdsByTag.put("layout/story_perspective_item_0", R.layout.story_perspective_item);
      layoutIdsByTag.put("layout/story_recomended_sources_item_0", R.layout.story_recomended_sources_item);
      layoutIdsByTag.put("layout/story_sources_filter_item_0", R.layout.story_sources_filter_item);
      layoutIdsByTag.put("layout/story_sources_sort_item_0", R.layout.story_sources_sort_item);
      layoutIdsByTag.put("layout/story_spectrum_item_0", R.layout.story_spectrum_item);
    }
  }
}
