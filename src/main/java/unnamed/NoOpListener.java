/*
 * Implements zzot with all three callbacks empty, so every notification is ignored.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzot;

public final class NoOpListener implements zzot {
    @Override
    public final void zza(int i) {
    }

    @Override
    public final void zza() {
    }

    @Override
    public final void zza(int i, long j) {
    }
}
