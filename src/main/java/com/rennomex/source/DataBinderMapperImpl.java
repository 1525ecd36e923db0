/*
 * Supplies a data binding mapper with no layouts of its own; its tables are empty apart from
 * binding id 0, so bindings come back null and tag lookups 0. collectDependencies passes on two
 * further mappers, the base adapters one and the eventlist package's.
 */
package com.rennomex.source;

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
     * Created empty, so get returns 0 for any layout id and no tag is ever demanded.
     */
    private static final SparseIntArray tagRequiredLayouts;
    private static class LayoutIdLookup {
        static final HashMap layoutIds;
        static {
            layoutIds = new HashMap(0);
        }
    }

    private static class BrIdLookup {
        static final SparseArray brNames;

        static {
            brNames = new SparseArray(1);
            brNames.put(0, "_all");
        }
    }

    static {
        tagRequiredLayouts = new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.rennomex.eventlist.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(tagRequiredLayouts.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length guards come first so views[0] is only read from a non-empty array.
        if(views != null && views.length != 0) {
            if(tagRequiredLayouts.get(layoutId) > 0) {
                if(views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            // Missing keys come back null and map to 0, as every tag does while the map is empty.
            Integer tmpVal = (Integer)LayoutIdLookup.layoutIds.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 is registered, answering "_all"; other ids return null.
        return (String)BrIdLookup.brNames.get(id);
    }
}
