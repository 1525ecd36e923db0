/*
 * Resumes a suspended Google sign-in request with the intent it obtained. If the waiting coroutine
 * is cancelled before it can resume, the cancellation cause is logged through the provider's
 * logger.
 */
package vc.ucic.data.providers

import android.app.PendingIntent
import kotlinx.coroutines.CancellableContinuation

class SignInIntentResumer(
    private val continuation: CancellableContinuation<PendingIntent>,
    private val provider: LoginProvider,
) {
    fun resumeWithIntent(intent: PendingIntent) {
        continuation.resume(
            value = intent,
            onCancellation = { cause: Throwable ->
                provider.multiplatformLogger.logError(
                    cause,
                    "beginSignInGoogleLegacy: "
                )
            })
    }
}
