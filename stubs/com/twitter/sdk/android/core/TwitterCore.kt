// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core), which no registry serves. A
// sign-in service is not rebuilt: Twitter Kit is never initialized in this build, so
// TwitterCore.getInstance() throws as the real kit does before Twitter.initialize, and an
// authorization attempt fails through the callback. Only the members the app calls.
package com.twitter.sdk.android.core

import android.util.Log

class TwitterAuthConfig(val consumerKey: String, val consumerSecret: String)

class TwitterSession(val userId: Long, val userName: String?)

class TwitterException(message: String) : RuntimeException(message)

class Result<T>(@JvmField val data: T)

abstract class Callback<T> {
    abstract fun success(result: Result<T>)

    abstract fun failure(exception: TwitterException)
}

class TwitterCore private constructor(val authConfig: TwitterAuthConfig) {
    companion object {
        @JvmStatic
        fun getInstance(): TwitterCore = throw IllegalStateException(Twitter.NOT_INITIALIZED)
    }
}

object Twitter {
    internal const val NOT_INITIALIZED = "Must initialize Twitter before using getInstance()"

    @JvmStatic
    fun getLogger(): Logger = Logger

    object Logger {
        fun e(tag: String, message: String?) {
            Log.e(tag, message.orEmpty())
        }
    }
}
