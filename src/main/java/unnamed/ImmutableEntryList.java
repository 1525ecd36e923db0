/*
 * Read-only list view of source.map as pairs. get(i) pairs element i of zzcj.d(map).e with element
 * i of zzcj.b(map) in a new immutable entry, and size is the map's size.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzcc;
import com.google.android.gms.internal.fido.zzcj;

import java.util.AbstractMap;

public final class ImmutableEntryList extends zzcc {
    public final ResultSource source;

    public ImmutableEntryList(ResultSource source) {
        this.source = source;
    }

    @Override
    public final Object get(int i) {
        return new AbstractMap.SimpleImmutableEntry(zzcj.d(source.map).e.get(i), zzcj.b(source.map).get(i));
    }

    @Override
    public final int size() {
        return source.map.size();
    }
}
