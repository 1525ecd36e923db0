/*
 * Forwards a finished task's outcome into a separate TaskCompletionSource. A successful result is
 * cast to Location and offered; a failure offers the task's exception. trySet calls have no effect
 * if the source is already complete, and then() always returns null.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzcg;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class LocationCompletionContinuation implements Continuation {

    public final TaskCompletionSource completionSource;

    public LocationCompletionContinuation(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        Api.ClientKey clientKey = zzcg.a;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult((Location) task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task must carry an exception; if it is null, this throws NullPointerException
        // and the source stays unset.
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
        return null;
    }
}
