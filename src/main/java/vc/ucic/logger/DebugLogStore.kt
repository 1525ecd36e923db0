/*
 * Contract for recording logger calls and exporting them to a file via a suspending call.
 */
package vc.ucic.logger

import java.io.File

internal interface DebugLogStore {
    fun record(method: String, message: String = "", throwable: Throwable? = null)

    suspend fun export(destination: File): File
}
