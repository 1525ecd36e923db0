/*
 * Forwards an event with an app id, origin and Bundle to the zzpg service. A null or empty app id
 * is not forwarded: the origin is logged through s0() when that is present, and otherwise the
 * event is dropped silently. Any other app id queues an AppEventRunnable through zzaX().zzj.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzpg;

import java.util.Objects;

public final class AppEventForwarder implements AppEventHandler {
    public final zzpg measurementService;

    public AppEventForwarder(zzpg service) {
        // A null service fails here, so zza never has to check the field.
        Objects.requireNonNull(service);
        this.measurementService = service;
    }

    @Override
    public final void zza(String appId, String origin, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(appId);
        zzpg service = this.measurementService;
        if (empty) {
            if (service.s0() != null) {
                service.s0().zzaW().zzb().zzb("AppId not known when logging event", origin);
                return;
            }
            return;
        }
        service.zzaX().zzj(new AppEventRunnable(this, appId, origin, bundle));
    }
}
