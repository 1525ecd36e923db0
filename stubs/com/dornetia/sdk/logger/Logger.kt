// Stand-in for the Dornetia paywall SDK's logger (not served); see Dornetia.kt. Writes to
// Android's log under the scope's name.
package com.dornetia.sdk.logger

import android.util.Log

@Suppress("EnumEntryName")
enum class LogLevel(val priority: Int) { debug(Log.DEBUG), info(Log.INFO), warn(Log.WARN), error(Log.ERROR), none(Int.MAX_VALUE) }

@Suppress("EnumEntryName")
enum class LogScope { dornetiaCore, paywallView, customerCenter, all }

object Logger {
    fun debug(
        logLevel: LogLevel,
        scope: LogScope,
        message: String = "",
        info: Map<String, Any?>? = null,
        error: Throwable? = null,
    ) {
        if (logLevel == LogLevel.none) return
        val text = if (info.isNullOrEmpty()) message else "$message $info"
        Log.println(logLevel.priority, "Dornetia/${scope.name}", if (error == null) text else "$text\n${Log.getStackTraceString(error)}")
    }
}
