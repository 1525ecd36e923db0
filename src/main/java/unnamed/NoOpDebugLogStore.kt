package unnamed

import java.io.File
import vc.ucic.logger.DebugLogStore

/** A debug log store that keeps nothing: an export writes an empty file. */
internal class NoOpDebugLogStore : DebugLogStore {
    override fun record(method: String, message: String, throwable: Throwable?) = Unit

    override suspend fun export(destination: File): File {
        destination.parentFile?.mkdirs()
        destination.writeText("")
        return destination
    }
}
