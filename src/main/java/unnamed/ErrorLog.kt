package unnamed

import timber.log.Timber

/**
 * Logs an error that the caller handles itself (it goes on with a null, a default or a return).
 * The message is the given parts joined without separators, as in
 * `report("Unsupported route: ", route)`. Nothing here throws.
 */
object ErrorLog {
    fun report(vararg parts: Any?) {
        Timber.e(parts.joinToString(separator = ""))
    }

    fun log(message: String) = report(message)

    fun fail(message: String) = report(message)

    operator fun invoke(message: String) = report(message)
}

/** Same as [ErrorLog.report], for a message naming a value that a branch does not support. */
object ValueErrorLog {
    fun report(vararg parts: Any?) = ErrorLog.report(*parts)
}

/** Same as [ErrorLog.report], for a route or state the caller can't handle. */
object Diagnostics {
    fun report(vararg parts: Any?) = ErrorLog.report(*parts)
}

/** Logs an internal error of the session-replay code, which then skips its step. */
object InternalLog {
    fun error(message: String) = ErrorLog.report(message)
}

/**
 * Logs a host (activity or parent fragment) that lacks the listener a fragment needs. The fragment
 * goes on without the listener.
 */
object ContextErrorReporter {
    fun report(context: Any?, message: String) = ErrorLog.report(context, message)

    fun reportError(context: Any?, message: String) = report(context, message)

    fun fail(context: Any?, message: String) = report(context, message)
}
