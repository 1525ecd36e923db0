/*
 * Provides the data binding mapper for this package, which registers no layouts: every binding
 * request returns null, layout lookup by tag returns 0, and only binding id 0 has a name.
 * collectDependencies names the base adapters mapper as its only dependency.
 */
package com.rennomex.source.remove;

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
     * Left empty by the static block below, so the tag checks in both getDataBinder overloads
     * never throw.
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
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if(tagRequiredLayouts.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        // Null is returned for every layout id, as no bindings are registered here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // These guards ensure views[0] is only read when the array has at least one element.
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
        // A null tag returns 0 before the map is touched, the same value an unknown tag gets
        // below.
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = (Integer)LayoutIdLookup.layoutIds.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // For example id 0 gives "_all" and id 5 gives null, SparseArray's result for a missing
        // key.
        return (String)BrIdLookup.brNames.get(id);
    }
}
