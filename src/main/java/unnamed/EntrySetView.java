/*
 * Presents a CompactMap's entries as a Set. Each lookup first asks the map for a delegate Map.
 * When a delegate exists, the call goes to that map's own entry set. Otherwise it works on the
 * compact arrays through indexOf and valueAt, EntryIterator or CompactMapHashing.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class EntrySetView extends AbstractSet {
    public final CompactMap backingMap;

    public EntrySetView(CompactMap map, byte[] bytes) {
        this.backingMap = Objects.requireNonNull(map);
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object o) {
        CompactMap backing = this.backingMap;
        Map map = backing.delegate();
        if (map != null) {
            return map.entrySet().contains(o);
        }
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            int index = backing.indexOf(entry.getKey());
            // An entry matches only when its key is present (index is not -1) and the stored value
            // equals its value. Objects.equals lets a null value match a null value.
            if (index != -1 && Objects.equals(backing.valueAt(index), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        CompactMap backing = this.backingMap;
        Map map = backing.delegate();
        if (map != null) {
            return map.entrySet().iterator();
        }
        return new EntryIterator(backing);
    }

    @Override
    public final boolean remove(Object o) {
        CompactMap backing = this.backingMap;
        Map map = backing.delegate();
        if (map != null) {
            return map.entrySet().remove(o);
        }
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            // An unallocated map holds no entries, so removal falls through to false.
            if (!backing.isUnallocated()) {
                int hashSize = backing.hashSize();
                // Receives both the key and the value and returns the slot index of the matched
                // entry, or -1 when nothing matched.
                int index = CompactMapHashing.remove(entry.getKey(), entry.getValue(), hashSize, backing.tableArray(), backing.entryArray(), backing.keyArray(), backing.valueArray());
                if (index != -1) {
                    backing.removeEntryAt(index, hashSize);
                    // removeEntryAt runs while the old count is still in place. The count then
                    // drops by one and markModified is called.
                    backing.setEntryCount(backing.entryCount() - 1);
                    backing.markModified();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
