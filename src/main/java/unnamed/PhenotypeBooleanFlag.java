/*
 * Subclass of zzdc that parses a raw value into a Boolean; the constructor ignores its last
 * parameter and always passes true and null upward.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.internal.auth.zzcb;
import com.google.android.gms.internal.auth.zzcz;
import com.google.android.gms.internal.auth.zzdc;

import javax.annotation.Nullable;

public final class PhenotypeBooleanFlag extends zzdc {
    public PhenotypeBooleanFlag(zzcz config, String name, Boolean defaultValue, boolean unused) {
        super(config, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    public final Object a(Object value) {
        // Checked in order, so input matching both patterns yields TRUE; non-CharSequence input
        // fails the cast.
        if (zzcb.zzc.matcher((CharSequence) value).matches()) {
            return Boolean.TRUE;
        }
        if (zzcb.zzd.matcher((CharSequence) value).matches()) {
            return Boolean.FALSE;
        }
        // Neither pattern matched: log and return null instead of throwing.
        Log.e("PhenotypeFlag", "Invalid boolean value for " + b + ": " + (String) value);
        return null;
    }
}
