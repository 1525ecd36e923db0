/*
 * Logs the device in as a guest user and reports progress and outcome to a GuestLoginListener. The
 * flow starts by fetching the Firebase installation id. It then gets a push token and posts a
 * guest credential to LoginApi on the IO scope. On success it saves the user and session in
 * Preferences and notifies the listener on the main scope. setListener should be called before
 * loginToUcicWithGuestUser, because callbacks go to whatever listener is set at that moment.
 */
package vc.ucic.data.providers

import android.content.Context
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.rennomex.core.api.login.GuestLoginListener
import com.rennomex.core.api.login.Login
import com.rennomex.core.api.login.Token
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.utils.PreferenceHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vc.ucic.data.endpoints.LoginApi
import vc.ucic.data.structures.FirebaseCredential
import vc.ucic.helper.CrashlyticsHelper

class GuestLoginProvider(
    private val context: Context,
    private val token: Token,
    private val loginApi: LoginApi,
    private val preferences: Preferences,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : Login {

    private var listener: GuestLoginListener? = null
    private var installationJob: Job? = null

    override fun setListener(listener: GuestLoginListener?) {
        this.listener = listener
    }

    /**
     * The completion callback runs whether or not the id lookup succeeded, so login is attempted
     * either way.
     */
    override fun loginToUcicWithGuestUser() {
        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            onInstallationIdReady(it)
        }
    }

    private suspend fun performGuestLogin(token: String) {
        // The credential is built from the push token plus the device id, install time and
        // installation id held in preferences. Its category is set to "guest".
        val login = FirebaseCredential(null).apply {
            this.pushId = token
            this.deviceId = preferences.deviceId
            this.category = "guest"
            this.trialStart = PreferenceHelper.getInstallTime(context)
            this.installationId = preferences.installationId
        }
        val response = loginApi.login(login)
        // An HTTP error is reported with the error body text, or with "Unable to log in" when
        // there is none.
        if (!response.isSuccessful) {
            listener?.failedWithUnexpectedError(
                Exception(
                    response.errorBody()?.string() ?: "Unable to log in"
                )
            )
            return
        }
        // If the call succeeds but the body is null, no listener callback is made.
        response.body()?.let { authorization ->
            val user = authorization.user
            user.isGuestUser = true
            preferences.setUser(user, authorization.sessionId)
            CrashlyticsHelper.setUserIdentifier(user.userId)
            // Only the success callback is switched to the main scope. The failure callbacks run
            // on the IO coroutine.
            withContext(coroutineScopeProvider.main.coroutineContext) {
                listener?.authorizationSucceeded(authorization.user.newlyRegistered)
            }
        }
    }

    private fun onInstallationIdReady(installationTask: Task<String>) {
        // The installation id is saved only when the task succeeded. On failure the login still
        // goes ahead.
        if (installationTask.isSuccessful) {
            preferences.setStringValue("installationId", installationTask.result)
        }
        installationJob = coroutineScopeProvider.io.launch {
            // Any throwable from the token fetch or the login call is caught here and passed to
            // the listener. This covers network errors that Retrofit throws.
            try {
                val pushId = token.getToken()
                listener?.progress(70)
                performGuestLogin(pushId)
            } catch (e: Throwable) {
                listener?.failedWithUnexpectedError(e)
            }
        }
    }
}
