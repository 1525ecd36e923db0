/*
 * Each iterator() call returns a new EntryIterator2 built over this instance; the constructor
 * ignores its argument.
 */
package unnamed;

import java.util.Iterator;

public abstract class EntryIterable extends org.chromium.net.internal.com.google.protobuf.zzp {
    public EntryIterable(EntryIterator2 entryIterator) {
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator2(this);
    }
}
