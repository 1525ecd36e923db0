/*
 * Cancels the wrapped future when invoked with a non-null cause.
 */
package unnamed

import java.util.concurrent.Future

import kotlinx.coroutines.CancelHandler

internal class FutureCancelHandler(
    val future: Future<*>,
): CancelHandler {
  override fun invoke(cause: Throwable?) {
    if (cause != null) {
      // Passing false leaves an already running task uninterrupted.
      future.cancel(false)
    }
  }

  override fun toString(): String = "CancelFutureOnCancel[$future]"
}
