/*
 * Signs a Firebase user in to the backend through a chain of callbacks: it forces a fresh Firebase
 * ID token, then reads the Firebase installation id, then the messaging push token, and builds a
 * credential from these plus stored preferences. The credential is posted to the login API on the
 * io dispatcher, and a good reply stores the user JSON and session, updates the logger, recreates
 * the HTTP client and initializes beta membership. Progress and outcome reach the single listener
 * on the main dispatcher. Set the listener before starting a login, because every callback reads
 * it when it fires and skips itself while it is null.
 */
package com.rennomex.login

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.AuthorizationDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.utils.safeLetSuspend
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.FirebaseLoginError
import com.rennomex.multiplatform.ui.login.GroundNewsLoginError
import com.rennomex.multiplatform.ui.login.LoginListener
import com.rennomex.multiplatform.ui.login.LoginMethod
import com.rennomex.multiplatform.ui.login.SocialLoginService
import dev.gitlive.firebase.auth.FirebaseUser
import dev.gitlive.firebase.auth.android
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * [SocialLoginService] implementation.
 * Passes the provided [FirebaseUser] ID Token to UCIC, and handles the response, updating
 * preferences appropriately.
 */
class SocialLoginServiceImpl(
    val preferences: LocalPreferencesRepository,
    val httpClientConfigurator: HttpClientConfigurator,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val betaMembership: BetaMembership
) : SocialLoginService {

    /**
     * Refresh reasons put into the login coroutine's context: GOOGLE uses the google one, every
     * other method uses the social one.
     */
    companion object {
        const val REFRESH_SOCIAL_LOGIN = "auth.social_login"
        const val REFRESH_GOOGLE_LOGIN = "auth.google_login"
    }

    /**
     * Read only in submitCredential, to copy the signed-in user's email, photo URL and display
     * name.
     */
    private val firebaseAuth = FirebaseAuth.getInstance()

    /**
     * While null, progress and result callbacks are dropped without notice.
     */
    private var listener: LoginListener? = null

    /**
     * Reports 33% progress at once, then asks for the ID token with forceRefresh set to true, so
     * the token comes from Firebase and not from its cache.
     */
    override fun loginToUcicWithFirebaseUser(user: FirebaseUser, method: LoginMethod) {
        listener?.onLoginProgressUpdated(33)

        if (user != null) {
            handleTokenTask(user.android.getIdToken(true), method)
        } else {
            multiplatformCoroutines.main.launch {
                listener?.onLoginFailed(
                    FirebaseLoginError(
                        method,
                        null,
                        IllegalStateException("Firebase user is null")
                    )
                )
            }
        }
    }

    private fun handleTokenTask(tokenTask: Task<GetTokenResult>?, method: LoginMethod) {
        // If the token task fails, reportFailure runs and the chain stops there. If the task is
        // null, no callback fires at all.
        tokenTask?.addOnSuccessListener { onTokenSuccess(method, it) }
            ?.addOnFailureListener { reportFailure(it, method) }
    }

    private fun onTokenSuccess(method: LoginMethod, result: GetTokenResult) {
        // Waits for completion, not success, so login goes on even when the installation id cannot
        // be read.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            onInstallationIdReady(result, method, task)
        }
    }

    private fun onInstallationIdReady(
        result: GetTokenResult,
        method: LoginMethod,
        task: Task<String>
    ) {
        // If this fails, any installationId stored by an earlier login stays in place and is sent
        // with this credential.
        if (task.isSuccessful) {
            preferences.setString("installationId", task.result)
        }

        requestPushToken(result.token, method)
    }

    private fun requestPushToken(token: String?, method: LoginMethod) {
        // A failed push token request does not stop login, and pushId is then null.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { submitCredential(token, method, it) }
    }

    /**
     * The Task parameter named `it` holds the push token; the nested lets below shadow that name
     * with the user and then the photo URI.
     */
    private fun submitCredential(token: String?, method: LoginMethod, it: Task<String>) {
        val pushId = if (it.isSuccessful) it.result else null
        val credential = GroundFirebaseCredential(token)
        val firebaseUser = firebaseAuth.currentUser
        // Profile fields are filled only if Firebase has a current user when this runs.
        firebaseUser?.let {
            credential.email = it.email
            it.photoUrl?.let {
                credential.photoUrl = it.toString()
            }
            credential.username = it.displayName
        }
        credential.pushId = pushId
        credential.deviceId = preferences.oneTimeDeviceId
        credential.trialStart = preferences.appInstallTime
        credential.guestToken = preferences.getString("sessionId")
        credential.installationId = preferences.getString("installationId")
        credential.timeZoneId = TimeZone.currentSystemDefault().id
        // The "" default stands for no identifier, and then facebookIdentifier is left unset.
        val facebookId = preferences.getString("facebook_identifier", "")
        if (facebookId.isNotEmpty()) {
            credential.facebookIdentifier = facebookId
        }
        // Progress goes from 33 to 70 just before the network call.
        listener?.onLoginProgressUpdated(70)
        multiplatformCoroutines.io.launch(
            BackendRefreshReason(
                if (method == LoginMethod.GOOGLE) REFRESH_GOOGLE_LOGIN else REFRESH_SOCIAL_LOGIN
            )
        ) {
            // Exceptions thrown inside, including a missing user or session, are passed to
            // onFailure and reported as GroundNewsLoginError.
            runCatching {
                val response = LoginApi.login(httpClientConfigurator.httpClient, credential)
                // A non-success status reports a generic error and returns before preferences are
                // touched.
                if (!response.status.isSuccess()) {
                    multiplatformCoroutines.main.launch {
                        listener?.onLoginFailed(
                            GroundNewsLoginError(
                                Exception("Unable to log in with Ground")
                            )
                        )
                    }
                    // Leaves the io coroutine. The label matches the outer launch because the main
                    // launch block above has already closed.
                    return@launch
                }
                val responseBody =
                    response.call.body<AuthorizationDTO?>()
                val groundUser =
                    responseBody?.user
                        ?: throw IllegalArgumentException("Login user is missing")
                val session = responseBody.sessionId
                // Both a null and an empty session id are rejected, so nothing is stored without a
                // session.
                if (session.isNullOrEmpty()) {
                    throw IllegalArgumentException("Login session is missing")
                }

                // User and session are both present at this point.
                safeLetSuspend(
                    groundUser,
                    session
                ) { nonNullGroundUser, nonNullSessionId ->
                    val user =
                        nonNullGroundUser.toAuthUser()
                    // The mapped user is saved as JSON together with the session, and the logger
                    // gets the same JSON.
                    val userJson =
                        Json.encodeToString(
                            user
                        )
                    preferences.setUserAndSession(
                        userJson,
                        nonNullSessionId
                    )
                    multiplatformLogger.updateUserInfo(userJson, preferences)
                    if (nonNullSessionId.isNotEmpty()) {
                        multiplatformLogger.updateLifecycleMessagingIdentity(
                            nonNullGroundUser.id,
                            responseBody?.lifecycleMessaging?.shouldIdentify == true
                        )
                    }
                }

                // Runs only after the user and session have been saved and before the listener is
                // told that login completed.
                httpClientConfigurator.recreateClient()
                betaMembership.initialize()

                multiplatformCoroutines.main.launch {
                    // A null newlyRegistered flag is reported as false.
                    listener?.onLoginCompleted(responseBody?.user?.newlyRegistered ?: false)
                }
            }.onFailure { throwable ->
                multiplatformCoroutines.main.launch {
                    // This also catches failures from recreateClient and
                    // betaMembership.initialize, after the session has already been saved.
                    listener?.onLoginFailed(GroundNewsLoginError(throwable))
                }
            }
        }
    }

    /**
     * Token failures are reported as FirebaseLoginError with the login method, while backend
     * failures are reported as GroundNewsLoginError.
     */
    private fun reportFailure(e: Exception, method: LoginMethod) {
        multiplatformCoroutines.main.launch {
            listener?.onLoginFailed(
                FirebaseLoginError(
                    method,
                    null,
                    e
                )
            )
        }
    }

    /**
     * The listener is held strongly until replaced.
     */
    override fun setListener(listener: LoginListener?) {
        // Replacing the listener during a login sends the remaining callbacks to the new one.
        this.listener = listener
    }
}
