/*
 * Captures two zzlu values, a timestamp and a flag, so that a later run passes them, plus a
 * trailing null, to the b method of the zzmb service.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;

import java.util.Objects;

public final class DeferredServiceCall implements Runnable {
    public final zzlu first;
    public final zzlu second;
    public final long timestamp;
    public final boolean flag;
    public final zzmb service;

    public DeferredServiceCall(zzmb service, zzlu zzInfo1, zzlu zzInfo2, long timestamp, boolean flag) {
        this.first = zzInfo1;
        this.second = zzInfo2;
        this.timestamp = timestamp;
        this.flag = flag;
        // The service is null-checked at construction, so a missing service fails on the creating
        // thread rather than when the task runs.
        Objects.requireNonNull(service);
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.b(first, second, timestamp, flag, null);
    }
}
