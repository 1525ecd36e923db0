/*
 * Completes a TaskCompletionSource from a location response. zzd passes the response status, the
 * stored value and the metadata to TaskUtil.setResultOrApiException, which sets the value on
 * success and an ApiException otherwise. zze does nothing.
 */
package unnamed;

import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzk;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends com.google.android.gms.internal.location.zzp {
    public final Object value;
    public final TaskCompletionSource taskSource;

    public TaskResultCallback(Object value, TaskCompletionSource taskSource) {
        this.value = value;
        this.taskSource = taskSource;
    }

    @Override
    public final void zzd(zzk response, ApiMetadata metadata) {
        TaskUtil.setResultOrApiException(response.getStatus(), this.value, this.taskSource, metadata);
    }

    @Override
    public final void zze(ApiMetadata metadata) {
    }
}
