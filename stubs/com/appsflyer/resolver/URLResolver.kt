// Stand-in for AppsFlyer's link resolver (not in the served af-android-sdk 6.13.0): follows a link's
// HTTP redirects on a background thread and answers with the last address.
package com.appsflyer.resolver

import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

fun interface URLResolverListener {
    fun onComplete(resolvedUrl: String?)
}

class URLResolver {
    /** Follows at most [maxRedirections] redirects; answers null when the link can't be reached. */
    fun resolve(url: String?, maxRedirections: Int, listener: URLResolverListener) {
        if (url == null) return listener.onComplete(null)
        thread {
            val resolved = runCatching {
                var current = url
                for (i in 0 until maxRedirections) {
                    val connection = URL(current).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = false
                    val location = try {
                        if (connection.responseCode in 300..399) connection.getHeaderField("Location") else null
                    } finally {
                        connection.disconnect()
                    }
                    current = location?.let { URL(URL(current), it).toString() } ?: break
                }
                current
            }.getOrNull()
            listener.onComplete(resolved)
        }
    }
}
