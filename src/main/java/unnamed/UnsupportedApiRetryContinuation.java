/*
 * Retries through client.zzc with params.zza() when the earlier task failed because the API is
 * unsupported. Otherwise it returns the original task, so successes and other failures pass
 * through unchanged. Both branches return a task, so callers can chain on the result either way.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Preconditions;

public final class UnsupportedApiRetryContinuation implements Continuation {

    public final zzkk client;

    public final zzme params;

    public UnsupportedApiRetryContinuation(zzkk client, zzme params) {
        this.client = client;
        this.params = params;
    }

    @Override
    public final Object then(Task task) {
        // retry through the fallback call when the API is unsupported (status code 29514 included)
        if ((task.getException() instanceof UnsupportedApiCallException) || ((task.getException() instanceof ApiException) && Preconditions.checkNotNull((ApiException) task.getException()).getStatusCode() == 29514)) {
            return this.client.zzc(this.params.zza());
        }
        return task;
    }
}
