/*
 * Immutable record of type, sub, name, index, extras and flags that round-trips through an Android
 * Bundle. toBundle writes every field under short keys made by Util.intToStringMaxRadix from 0 to
 * 5. fromBundle reads them back, defaulting each int field except index to 0.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.util.Util;

import com.google.common.base.Preconditions;

public class StateBundle {
    public static final String KEY_EXTRAS = Util.intToStringMaxRadix(3);
    public static final String KEY_FLAGS = Util.intToStringMaxRadix(5);
    public static final String KEY_INDEX = Util.intToStringMaxRadix(2);
    public static final String KEY_NAME = Util.intToStringMaxRadix(1);
    public static final String KEY_SUB = Util.intToStringMaxRadix(4);
    public static final String KEY_TYPE = Util.intToStringMaxRadix(0);

    public final Bundle extras;
    public final int flags;
    public final int index;
    public final String name;
    public final int sub;
    public final int type;

    public StateBundle(String name, int index, Bundle extras, int flags) {
        // This four-argument form fixes type to 1011001300 and sub to 10, and copies extras into a
        // new Bundle, so keys added later to the caller's bundle are not seen.
        this(1011001300, 10, name, index, new Bundle(extras), flags);
    }

    public StateBundle(int type, int sub, String name, int index, Bundle extras, int flags) {
        this.type = type;
        this.sub = sub;
        this.name = name;
        this.index = index;
        this.extras = extras;
        this.flags = flags;
    }

    public static StateBundle fromBundle(Bundle bundle) {
        int type = bundle.getInt(KEY_TYPE, 0);
        int sub = bundle.getInt(KEY_SUB, 0);
        String name = Preconditions.checkNotNull(bundle.getString(KEY_NAME));
        // name and index are required: a missing name throws NullPointerException and a missing
        // index throws IllegalArgumentException, while missing extras become Bundle.EMPTY.
        Preconditions.checkArgument(bundle.containsKey(KEY_INDEX));
        int index = bundle.getInt(KEY_INDEX);
        Bundle extras = bundle.getBundle(KEY_EXTRAS);
        int flags = bundle.getInt(KEY_FLAGS, 0);
        return new StateBundle(type, sub, name, index, extras == null ? Bundle.EMPTY : extras, flags);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_NAME, name);
        bundle.putInt(KEY_INDEX, index);
        bundle.putBundle(KEY_EXTRAS, extras);
        bundle.putInt(KEY_SUB, sub);
        bundle.putInt(KEY_FLAGS, flags);
        return bundle;
    }

}
