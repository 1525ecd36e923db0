/*
 * Supplies the Firebase messaging token and whether notifications are enabled on Android. getToken
 * suspends until Firebase's asynchronous token task completes, then resumes with the token. It
 * returns an empty string instead when Play Services are unavailable, the result is null or any
 * step throws, so those failures are never thrown to the caller. Both resume helpers resume only
 * while the coroutine is still active.
 */
package com.rennomex.multiplatform.ui.auth

import android.app.NotificationManager
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.multiplatform.ui.login.TokenProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

class AndroidTokenProvider(val context: Context) : TokenProvider {

    private fun isPlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS
    }

    override suspend fun getToken(): String = suspendCancellableCoroutine { continuation ->
        try {
            // Without Play Services, Firebase is not queried and the result is an empty string.
            if (isPlayServicesAvailable(context)) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    try {
                        // Reading result throws when the task did not succeed, and the catch below
                        // turns that into an empty token.
                        val token = task.result
                        if (token != null) {
                            resumeWithToken(token, continuation)
                        } else {
                            resumeWithEmpty(continuation)
                        }
                    } catch (throwable: Throwable) {
                        resumeWithEmpty(continuation)
                    }
                }
            } else {
                resumeWithEmpty(continuation)
            }
        } catch (throwable: Throwable) {
            resumeWithEmpty(continuation)
        }
    }

    private fun resumeWithToken(token: String, continuation: CancellableContinuation<String>) {
        // Skips resuming once the coroutine has been cancelled before the task completed.
        if (continuation.context.isActive) {
            continuation.resume(token)
        }
    }

    private fun resumeWithEmpty(continuation: CancellableContinuation<String>) {
        if (continuation.context.isActive) {
            continuation.resume("")
        }
    }

    override fun areNotificationsEnabled(): Boolean {
        return getNotificationManager().areNotificationsEnabled()
    }

    private fun getNotificationManager() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
