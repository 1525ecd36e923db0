/*
 * Fetches the Firebase Cloud Messaging token as a suspend call, resuming with an empty string
 * instead of failing when Play Services is unavailable, the token task fails, its result is null,
 * or setup throws. getToken turns the callback-based Task into a cancellable coroutine, and both
 * resume helpers do nothing once the caller's coroutine is no longer active.
 */
package com.rennomex.account

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.core.api.login.Token
import kotlin.coroutines.Continuation
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

class TokenImpl(val context: Context) : Token {
    override suspend fun getToken(): String = suspendCancellableCoroutine { continuation ->
        try {
            if (isPlayServicesAvailable(context)) {
                // Task.result throws when the task failed or was cancelled, so runCatching turns
                // that failure into the empty-string result.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    runCatching {
                        task.result?.let {
                            resumeWithToken(token = it, continuation = continuation)
                        } ?: resumeWithEmpty(continuation = continuation)
                    }.getOrElse {
                        resumeWithEmpty(continuation = continuation)
                    }
                }

            } else {
                resumeWithEmpty(continuation = continuation)
            }
        } catch (e: Throwable) {
            // Catches anything thrown while checking Play Services or obtaining FirebaseMessaging,
            // so the caller still gets an empty string.
            resumeWithEmpty(continuation = continuation)
        }
    }

    fun resumeWithEmpty(continuation: Continuation<String>) {
        if (continuation.context.isActive) {
            continuation.resumeWith(Result.success(""))
        }
    }

    fun resumeWithToken(token: String, continuation: Continuation<String>) {
        if (continuation.context.isActive) {
            continuation.resumeWith(Result.success(token))
        }
    }

    fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
