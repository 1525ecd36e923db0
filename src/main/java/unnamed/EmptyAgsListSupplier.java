/*
 * Stateless singleton supplier whose get returns the result of zzags.zze, first reading zzfy.a
 * into an unused local on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;

public final class EmptyAgsListSupplier implements ListSupplier {
    public static final EmptyAgsListSupplier INSTANCE = new EmptyAgsListSupplier();

    private EmptyAgsListSupplier() {
    }

    @Override
    public final Object get() {
        List list = zzfy.a;
        return zzags.zze();
    }
}
