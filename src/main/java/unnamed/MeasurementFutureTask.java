/*
 * A FutureTask that reports a failure before recording it: setException passes the throwable to
 * the handler returned by zzr.a, or logs it under GAv4 when no handler is returned.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.FutureTask;

public final class MeasurementFutureTask<T> extends FutureTask<T> {
    public final MeasurementExecutor executor;

    public MeasurementFutureTask(MeasurementExecutor executor, Runnable runnable, T result) {
        super(runnable, result);
        this.executor = executor;
    }

    @Override
    public final void setException(Throwable e) {
        Thread.UncaughtExceptionHandler handler = com.google.android.gms.analytics.zzr.a(this.executor.analytics);
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), e);
        } else if (Log.isLoggable("GAv4", 6)) {
            String valueOf = String.valueOf(e);
            StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 38);
            stringBuilder.append("MeasurementExecutor: job failed with ");
            stringBuilder.append(valueOf);
            Log.e("GAv4", stringBuilder.toString());
        }
        // Runs last, so the task still fails and get() throws ExecutionException.
        super.setException(e);
    }
}
