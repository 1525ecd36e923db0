package vc.ucic.crash

/**
 * Swallows uncaught CannotDeliverBroadcastException crashes and forwards all other
 * exceptions to the delegate handler.
 */
class CrashHelper(private val delegate: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    /**
     * Matches by simple class name, so any class with that name counts, whatever its package.
     */
    fun isCannotDeliverBroadcastException(exception: Throwable): Boolean {
        val exceptionType = exception::class.simpleName
        return exceptionType == "CannotDeliverBroadcastException"
    }

    /**
     * A matching exception is dropped without reaching the delegate; with a null delegate every
     * exception is dropped.
     */
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        if (!isCannotDeliverBroadcastException(exception)) {
            delegate?.uncaughtException(thread, exception)
        }
    }
}
