/*
 * Sends the device's current Firebase push token to the backend for the active session and keeps a
 * copy in preferences. sync reads the session id, awaits getToken (by default getLiveFcmToken,
 * which turns Firebase's callback task into a cancellable suspend call) and checks the session
 * again. It then stores the token under tokenPreferenceKey and calls registerToken. Errors other
 * than cancellation only produce a log line.
 */
package vc.ucic.jobs

import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import com.rennomex.multiplatform.repository.exception.GroundApiException
import com.rennomex.multiplatform.ui.core.Preferences
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * Publishes the device's *live* FCM registration token to the backend via the `user/resume`
 * upsert, for the current session only. Best-effort: failures are logged rather than surfaced.
 */
class PushTokenSync(
    private val preferences: Preferences,
    private val registerToken: suspend (UserTokenUpdate) -> Unit,
    private val tokenPreferenceKey: String,
    private val getToken: suspend () -> String? = { getLiveFcmToken() },
) {
    /**
     * [getToken] supplies the token; the default asks the Firebase SDK.
     */
    suspend fun sync() {
        val sessionId = preferences.sessionId ?: return
        if (sessionId.isBlank()) return

        try {
            val token = getToken()
            if (token.isNullOrBlank()) return
            // Drop a result that raced a session switch while the token was being fetched.
            if (preferences.sessionId != sessionId) return
            // The token is saved before registerToken runs, so a failed upload still leaves it
            // stored.
            preferences.setStringValue(key = tokenPreferenceKey, value = token)
            // A blank installation id is sent as null.
            val installationId = preferences.installationId?.takeIf { it.isNotBlank() }
            registerToken(UserTokenUpdate(token = token, installationId = installationId))
            Timber.tag(TAG)
                .d("Live FCM token synced via user/resume (installationIdPresent=%s)", installationId != null)
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so the generic Exception branch below does not swallow the
            // caller's cancellation.
            throw cancellation
        } catch (httpError: GroundApiException) {
            // This must precede the Exception branch; otherwise that broader catch would take
            // these errors and log the whole exception instead of the status.
            Timber.tag(TAG).w("Live FCM token sync failed (HTTP %s)", httpError.responseStatus)
        } catch (error: Exception) {
            Timber.tag(TAG).w(error, "Failed to sync live FCM token")
        }
    }
    private companion object {
        const val TAG = "PushTokenSync"
    }
}

private suspend fun getLiveFcmToken(): String? = suspendCancellableCoroutine { continuation ->
    try {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!continuation.isActive) return@addOnCompleteListener
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resumeWithException(
                    task.exception ?: IllegalStateException("Firebase did not return an FCM token"),
                )
            }
        }
    } catch (error: Exception) {
        // Covers calls that throw before any listener is attached.
        if (continuation.isActive) continuation.resumeWithException(error)
    }
}
