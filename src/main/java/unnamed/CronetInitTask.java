/*
 * Runs request-context initialization for a CronetUrlRequestContext while holding the lock object
 * returned by CronetUrlRequestContext.c, then notifies the optional callback outside that lock.
 * The native call receives the value from CronetUrlRequestContext.a and the context itself.
 */
package unnamed;

import android.os.Trace;

import internal.J.N;

import java.util.Objects;

import org.chromium.net.impl.CronetUrlRequestContext;
import org.chromium.net.internal.zzd;

public final class CronetInitTask implements Runnable {
    public final org.chromium.net.impl.e callback;
    public final CronetUrlRequestContext requestContext;

    public CronetInitTask(CronetUrlRequestContext cronetUrlRequestContext, org.chromium.net.impl.e callback) {
        this.callback = callback;
        Objects.requireNonNull(cronetUrlRequestContext);
        this.requestContext = cronetUrlRequestContext;
    }

    @Override
    public final void run() {
        CronetUrlRequestContext requestContext = this.requestContext;
        synchronized (CronetUrlRequestContext.c(requestContext)) {
            zzd.zza("CronetUrlRequestContext#CronetUrlRequestContext initializing request context");
            try {
                N.M6Dz0nZ5(CronetUrlRequestContext.a(requestContext), requestContext);
            } catch (Throwable error) {
                try {
                    Trace.endSection();
                } catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
                throw error;
            }
            Trace.endSection();
        }
        org.chromium.net.impl.e callback = this.callback;
        if (callback != null) {
            callback.a();
        }
    }

}
