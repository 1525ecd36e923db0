/*
 * Fetches a Google sign-in intent using the provider's server client id and launches it through
 * the provider's legacy launcher while the activity is started. Any failure is logged and reported
 * as a generic error.
 */
package vc.ucic.data.providers

import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import java.util.Objects
import kotlin.coroutines.cancellation.CancellationException
import vc.ucic.helper.CrashlyticsHelper

class LifecycleLoginCollector(
    private val activity: FragmentActivity,
    private val provider: LoginProvider,
) {
    suspend fun collect() {
        // The block runs again each time the activity returns to STARTED, so the intent is
        // requested and launched again after every restart.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Get the SignInIntent from the coroutine
            try {
                val intent =
                    provider.startGoogleSignInIntent(
                        activity,
                        provider.securityKeyProvider.getServerClientId(),
                    )
                val intentSenderRequest =
                    IntentSenderRequest
                        .Builder(
                            Objects.requireNonNull(intent.intentSender),
                        ).build()
                // If the launcher is null, nothing is launched and no failure is reported.
                provider.legacyGoogleSignInLauncher?.launch(intentSenderRequest)
            } catch (ex: CancellationException) {
                // Rethrown so that cancellation when the activity stops is not reported as a login
                // failure.
                throw ex
            } catch (ex: Throwable) {
                CrashlyticsHelper.logCustomException("Failed to login with google legacy $ex")
                provider.listener?.onLoginFailed(IllegalStateException("Google login failed."))
            }
        }
    }
}
