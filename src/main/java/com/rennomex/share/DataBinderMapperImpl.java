/*
 * Acts as a data binding mapper that binds no layouts of its own: layout and tag tables are empty,
 * binding requests return null, and collectDependencies hands on one further mapper.
 */
package com.rennomex.share;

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
     * Positive entries would mark layouts needing a tagged root view; it starts empty, so get
     * gives 0 for every id.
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
        // Since the table is empty this check passes, and the method falls through to null.
        if(tagRequiredLayouts.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays skip the check, so views[0] is never read out of range.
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
            // The map is empty, so any tag, for example "x", misses and yields 0.
            Integer tmpVal = (Integer)LayoutIdLookup.layoutIds.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 0 gives "_all"; any other id gives null, the SparseArray default for a missing key.
        return (String)BrIdLookup.brNames.get(id);
    }
}
