/*
 * Gives each thread its own value, created from zzaos.a() on that thread's first get.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaos;

public final class ThreadLocalDefault extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return zzaos.a();
    }
}
