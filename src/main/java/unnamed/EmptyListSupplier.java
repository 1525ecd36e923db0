/*
 * A stateless singleton ListSupplier whose zza returns the result of zzags.zzaf().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;

public final class EmptyListSupplier implements ListSupplier {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier();

    private EmptyListSupplier() {
    }

    @Override
    public final Object zza() {
        // Only the read matters here: it forces zzfy to initialize before zzags.zzaf() runs.
        List list = zzfy.a;
        return zzags.zzaf();
    }
}
