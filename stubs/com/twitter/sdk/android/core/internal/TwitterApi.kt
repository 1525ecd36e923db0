// Stand-in for Twitter Kit's internals that the app calls (twitter-core is not served); see
// TwitterCore.kt.
package com.twitter.sdk.android.core.internal

import android.util.Log

class TwitterApi(private val baseHostUrl: String = "https://api.twitter.com") {
    fun getBaseHostUrl(): String = baseHostUrl
}

object CommonUtils {
    /** Logs the message under [tag] and throws it as an IllegalStateException. */
    @JvmStatic
    fun logOrThrowIllegalStateException(tag: String, message: String) {
        Log.e(tag, message)
        throw IllegalStateException(message)
    }
}
