package unnamed

import java.util.concurrent.Future

import kotlinx.coroutines.DisposableHandle

/**
 * Wraps concurrency Future to be cancellable through [DisposableHandle] interface.
 */
class FutureDisposableHandle(private val future: Future<*>) : DisposableHandle {
    override fun dispose() {
        // Passing false leaves a task that is already running uninterrupted.
        future.cancel(false)
    }
    override fun toString(): String = "DisposableFutureHandle[$future]"
}
