/*
 * Maps layout resource ids and view tags to binding objects for the Android data binding library.
 * getDataBinder turns a layout id into a local key through layoutIds, insists the view carries a
 * tag, and builds an InterestCandidateItemBindingImpl only when that tag equals the string kept in
 * InnerLayoutIdLookup. getLayoutId runs the other way, from tag string to layout id, and
 * convertBrIdToString turns binding variable ids into names. collectDependencies names two more
 * mappers, which cover layouts that this one does not know.
 */
package com.rennomex.interest;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rennomex.interest.databinding.InterestCandidateItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local key for the one layout; it must stay above 0, because 0 is what SparseIntArray.get
     * returns for a missing key and getDataBinder reads 0 as "not ours".
     */
    private static final int LAYOUT_INTERESTCANDIDATEITEM = 1;

    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.interest_candidate_item, LAYOUT_INTERESTCANDIDATEITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.rennomex.eventlist.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id yields 0 here, so it skips the block and reaches the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_INTERESTCANDIDATEITEM: {
                    // Only an exact match with this tag string, the same one keyed in
                    // InnerLayoutIdLookup, builds a binding; any other non-null tag throws instead
                    // of returning null.
                    if("layout/interest_candidate_item_0".equals(tag)) {
                        return new InterestCandidateItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for interest_candidate_item is invalid. Received: " + tag);
                }
            }
        }
        // Null here means this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning early keeps views[0] below from being read on a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and once it passes the method still falls
            // through to null for every layout id.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id except 0, the single key stored below.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            // Reverse of the layoutIds entry: the tag string leads back to the same R.layout id
            // that getDataBinder accepts.
            sKeys.put("layout/interest_candidate_item_0", R.layout.interest_candidate_item);
        }
    }
}
