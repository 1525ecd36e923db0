/*
 * Captures a zzjd and a string key so that call() can run later: it first calls l().V(), then
 * returns l().zzj().p0(key).
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjd;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DatabaseQueryCallable implements Callable {
    public final String key;
    public final zzjd measurementService;

    public DatabaseQueryCallable(zzjd measurementService, String key) {
        this.key = key;
        // A null service is rejected here, so call() never sees one; the key itself may be null.
        this.measurementService = (zzjd) Objects.requireNonNull(measurementService);
    }

    @Override
    public final Object call() throws Exception {
        zzjd measurementService = this.measurementService;
        measurementService.l().V();
        return measurementService.l().zzj().p0(this.key);
    }
}
