// Stand-in for Twitter Kit's authorization client (twitter-core is not served); see TwitterCore.kt.
package com.twitter.sdk.android.core.identity

import android.app.Activity
import android.content.Intent
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession

class TwitterAuthClient {
    val requestCode: Int = 140

    /** Twitter Kit is not initialized in this build, so no authorization can start. */
    fun authorize(activity: Activity?, callback: Callback<TwitterSession>) {
        callback.failure(TwitterException("Twitter sign-in is not available in this build"))
    }

    /** No authorization activity is ever started, so there is no result to take. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
}
