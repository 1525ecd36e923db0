/*
 * Turns a status plus raw bytes into a task outcome. On success the bytes are parsed as zzno, and
 * a parse failure (zzaeh) is set on the source directly. On a failed status nothing is parsed and
 * the response stays null. TaskUtil.setResultOrApiException then completes the source from the
 * status, with the parsed value as the result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.measurement.zzadf;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkp;
import com.google.android.gms.internal.measurement.zzno;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class ProtoResponseCallback extends zzkp {

    public final TaskCompletionSource completionSource;

    public ProtoResponseCallback(zzkk owner, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
        // owner is only null-checked, not kept; a null owner throws NullPointerException after the
        // source has already been stored.
        Objects.requireNonNull(owner);
    }

    @Override
    public final void zzb(Status status, byte[] bArr) {
        zzno response;
        if (status.isSuccess()) {
            try {
                response = zzno.zzc(bArr, zzadf.zza());
            } catch (zzaeh e) {
                this.completionSource.setException(e);
                return;
            }
        } else {
            response = null;
        }
        TaskUtil.setResultOrApiException(status, response, this.completionSource);
    }
}
