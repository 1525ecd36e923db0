package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Orders by key against a plain String and holds a set of distinct byte arrays for that key.
 */
public final class ByteArraySet implements Comparable {
    // Looks up the field "b" by name; the field must keep that name.
    public static final AtomicReferenceFieldUpdater VALUES_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ByteArraySet.class, Object.class, "b");
    public final String key;
    /**
     * Holds either one byte[] or a byte[][] of distinct arrays; it starts as a single array.
     */
    public volatile Object b;

    public ByteArraySet(String str, byte[] bArr, byte[] bArr2) {
        this.key = str;
        this.b = bArr;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a String, not another ByteArraySet.
        return this.key.compareTo((String) obj);
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * Lock-free add compared by content. Adding b to {a} gives [a, b], and adding a again changes
     * nothing.
     */
    public final void addValue(byte[] bArr, boolean z) {
        Object obj;
        byte[][] bArr2;
        do {
            obj = this.b;
            if (!(obj instanceof byte[])) {
                byte[][] bArr3 = (byte[][]) obj;
                for (byte[] bArr4 : bArr3) {
                    if (Arrays.equals(bArr, bArr4)) {
                        return;
                    }
                }
                int length = bArr3.length;
                // Builds a new array each time, so readers holding the old one never see it
                // change.
                byte[][] copyOf = Arrays.copyOf(bArr3, length + 1);
                copyOf[length] = bArr;
                bArr2 = copyOf;
                continue;
            } else {
                byte[] bArr5 = (byte[]) obj;
                if (!Arrays.equals(bArr, bArr5)) {
                    bArr2 = new byte[][]{bArr5, bArr};
                } else {
                    return;
                }
            }
        } while (!VALUES_UPDATER.compareAndSet(this, obj, bArr2));
    }
}
