/*
 * Stateless singleton supplier whose get returns the result of zzahe.zzc, first reading zzfy.a
 * into an unused local on each call.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzahe;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;

public final class EmptyAheListSupplier implements ListSupplier {
    public static final EmptyAheListSupplier INSTANCE = new EmptyAheListSupplier();

    private EmptyAheListSupplier() {
    }

    @Override
    public final Object get() {
        List list = zzfy.a;
        return zzahe.zzc();
    }
}
