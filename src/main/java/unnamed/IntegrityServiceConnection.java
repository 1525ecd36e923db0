/*
 * Binder connection callback that, on each connect and disconnect, passes a formatted message to
 * ae.f(service).d. It then posts the follow-up task to the handler returned by service.c(), so
 * that work runs later on that handler's thread. The second constructor argument is not stored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.play.integrity.internal.ac;
import com.google.android.play.integrity.internal.ae;

public final class IntegrityServiceConnection implements ServiceConnection {

    public final ae service;

    public IntegrityServiceConnection(ae service, ac ignored) {
        this.service = service;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ae.f(this.service).d("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
        // The binder travels inside the posted task and is handled only when the handler runs it.
        this.service.c().post(new ServiceConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ae.f(this.service).d("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
        this.service.c().post(new ServiceDisconnectedTask(this));
    }
}
