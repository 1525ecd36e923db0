/*
 * Associates a String key with a set of distinct byte arrays. They are stored in the volatile
 * field b as a lone byte[] until a second value arrives, and as a byte[][] after that. addValue
 * grows the set lock-free by copying and compare-and-set, and compareTo orders by comparing the
 * key with a String argument rather than with another instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ByteArraySet implements Comparable {
    // Looks up the field "b" by name; the field must keep that name.
    public static final AtomicReferenceFieldUpdater VALUES_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ByteArraySet.class, Object.class, "b");
    public final String key;
    public volatile Object b;

    public ByteArraySet(String key, byte[] value, byte[] bArr2) {
        this.key = key;
        this.b = value;
    }

    @Override
    public final int compareTo(Object otherKey) {
        return this.key.compareTo((String) otherKey);
    }

    public final String getKey() {
        return this.key;
    }

    public final void addValue(byte[] value, boolean z) {
        Object current;
        byte[][] updated;
        // Retries when another thread replaced b between the read and the compare-and-set. A value
        // equal by content to one already present is dropped, so adding [1,2] twice leaves a
        // single entry.
        do {
            current = this.b;
            if (!(current instanceof byte[])) {
                byte[][] values = (byte[][]) current;
                for (byte[] existing : values) {
                    if (Arrays.equals(value, existing)) {
                        return;
                    }
                }
                int length = values.length;
                byte[][] copyOf = Arrays.copyOf(values, length + 1);
                copyOf[length] = value;
                updated = copyOf;
                continue;
            } else {
                byte[] single = (byte[]) current;
                if (!Arrays.equals(value, single)) {
                    updated = new byte[][]{single, value};
                } else {
                    return;
                }
            }
        } while (!VALUES_UPDATER.compareAndSet(this, current, updated));
    }
}
