/*
 * Singleton ListSupplier whose get returns whatever zzags.zzf() produces, calling it anew on each
 * get.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;

public final class EmptyListSupplier2 implements ListSupplier {
    public static final EmptyListSupplier2 INSTANCE = new EmptyListSupplier2();

    private EmptyListSupplier2() {
    }

    @Override
    public final Object get() {
        List list = zzfy.a;
        return zzags.zzf();
    }
}
