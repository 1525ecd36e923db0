/*
 * Data binding mapper that maps no layouts of its own and delegates to the base adapters mapper
 * through collectDependencies. It knows only the BR id 0, named "_all", and its layout table is
 * empty. Both getDataBinder overloads end in null. They throw first only when the forced id needs
 * a tag and the view lacks one, and with brIdsNeedingTag empty that lookup finds 0 for every id.
 */
package vc.ucic.profile;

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
    private static final SparseIntArray brIdsNeedingTag = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids not in the map give null.
        String localizedName = (String) BrIdMap.brNames.get(localId);
        return localizedName;
    }

    private static class BrIdMap {
        static final SparseArray brNames = new SparseArray(1);
        static{
            brNames.put(0, "_all");
        }
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int forceSubId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        // SparseIntArray.get returns 0 for absent keys, so only a positive entry demands a tag.
        int forceSubRequired = brIdsNeedingTag.get(forceSubId);
        if(forceSubRequired > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Tags not in the empty table map to layout id 0, as a null tag does.
        final Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int forceSubId) {
        int forceSubRequired = brIdsNeedingTag.get(forceSubId);
        if(forceSubRequired > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
        return null;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap sKeys = new HashMap(0);
    }
}
