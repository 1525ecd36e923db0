package unnamed

/**
 * Failures the code can't go on from: each one throws an [IllegalStateException] with the given
 * message.
 */
object Failures {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

/** A branch the code never expects to reach, such as a `when` case that no value takes. */
object Unreachable {
    fun fail(): Nothing = unreachable()
}

fun unreachable(): Nothing = throw IllegalStateException("Unreachable code was reached")

/**
 * A value that is required and missing, such as a navigation argument: throws an
 * [IllegalArgumentException] whose message is the parts joined without separators.
 */
object ErrorReport {
    fun report(vararg parts: Any?): Nothing =
        throw IllegalArgumentException(parts.joinToString(separator = ""))
}

/**
 * Data that a load found missing: logs the parts joined without separators and gives null, so the
 * caller's result is null.
 */
object MissingData {
    fun fail(vararg parts: Any?): Nothing? {
        ErrorLog.report(*parts)
        return null
    }
}
