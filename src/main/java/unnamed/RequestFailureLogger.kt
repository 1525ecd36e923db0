package unnamed

/**
 * Logs a backend request that failed; the caller then returns null. The message is the parts
 * joined without separators, as in `log("blockSource(", id, ") request failed")`.
 */
object RequestFailureLogger {
    fun log(vararg parts: Any?) = ErrorLog.report(*parts)
}

/** Same as [RequestFailureLogger], for a request logged with more than one argument. */
object RequestFailureDetailLogger {
    fun log(vararg parts: Any?) = ErrorLog.report(*parts)
}

/** Logs a failed changed-bias request by its name, limit and offset. */
object ChangedBiasRequestLogger {
    fun log(call: String, limit: Int, offset: Int) =
        ErrorLog.report(call, limit, ", ", offset, ") request failed")
}
