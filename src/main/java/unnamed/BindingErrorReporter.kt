package unnamed

import timber.log.Timber

/**
 * Reports a view binding that could not be bound: a required child view or the root is missing.
 * The generated bind methods report and then hand back null, so every call here logs the message
 * and returns; the caller decides what a null binding means.
 */
object BindingErrorReporter {
    @JvmStatic
    fun report(message: String) {
        Timber.e("View binding failed: %s", message)
    }

    @JvmStatic
    fun reportError(message: String) = report(message)

    @JvmStatic
    fun reportMissingView(message: String) = report(message)

    @JvmStatic
    fun reportMissingId(message: String) = report(message)
}
