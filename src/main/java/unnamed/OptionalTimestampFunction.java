/*
 * A function over zzam inputs. It passes the stored timestamp, converted by zzar.zzb, to
 * input.zzb.zzb. It returns Optional.empty() on success and Optional.of(zzc.zza) when that call
 * throws zzah.
 */
package unnamed;

import com.google.android.recaptcha.internal.zzah;
import com.google.android.recaptcha.internal.zzaj;
import com.google.android.recaptcha.internal.zzam;
import com.google.android.recaptcha.internal.zzar;
import com.google.android.recaptcha.internal.zzc;

import java.util.Optional;

public final class OptionalTimestampFunction implements zzaj {
    public final long timestampMillis;

    public OptionalTimestampFunction(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final Object apply(Object value) {
        // An argument that is not a zzam fails here with ClassCastException.
        zzam input = (zzam) value;
        long timestamp = this.timestampMillis;
        try {
            input.zzb.zzb(zzar.zzb(timestamp));
            return Optional.empty();
        } catch (zzah e) {
            return Optional.of(zzc.zza);
        }
    }
}
