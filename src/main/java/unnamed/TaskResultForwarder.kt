package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

/**
 * [OnCompleteListener] that forwards the result of a [Task] to the [deferred].
 *
 * @param deferred [kotlinx.coroutines.CompletableDeferred] to forward the result to.
 */
class TaskResultForwarder<T>(@JvmField val deferred: CompletableDeferred<T?>) :
    OnCompleteListener<T?> {
    override fun onComplete(task: Task<T?>) {
        // An exception takes priority over cancellation; only a task with neither completes with
        // its result, which may be null.
        task.exception?.let(deferred::completeExceptionally)
            ?: when {
                task.isCanceled -> deferred.cancel()
                else -> deferred.complete(task.result)
            }
    }
}
