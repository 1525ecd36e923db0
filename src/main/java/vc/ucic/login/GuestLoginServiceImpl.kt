/*
 * Signs the device in to the backend as a guest user. loginToUcicWithGuestUser fetches the
 * Firebase installation id and then launches an IO coroutine. That coroutine gets a token and
 * posts a guest credential over an unauthenticated client. On a successful response with a
 * non-empty session, it stores the user and session, updates logging and crash identity, rebuilds
 * the HTTP client and initializes beta membership. Progress, failure and success are reported to
 * the optional listener set through setListener, with success delivered on the main context.
 */
package vc.ucic.login

import com.google.firebase.installations.FirebaseInstallations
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
import com.rennomex.multiplatform.ui.login.GuestLoginAuthListener
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.TokenProvider
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.ErrorLog
import vc.ucic.helper.CrashlyticsHelper

class GuestLoginServiceImpl(
    private val tokenProvider: TokenProvider,
    private val httpConfigurator: HttpClientConfigurator,
    private val preferences: LocalPreferencesRepository,
    private val coroutines: MultiplatformCoroutines,
    private val logger: MultiplatformLogger,
    private val betaMembership: BetaMembership
) : GuestLoginService {

    /**
     * May be null; every callback goes through a safe call, so events raised before setListener is
     * called are dropped.
     */
    private var guestListener: GuestLoginAuthListener? = null
    /**
     * Holds the most recently launched login; it is reassigned on each call to
     * loginToUcicWithGuestUser.
     */
    private var loginJob: Job? = null

    /**
     * Sign in to the backend using FirebaseInstallations.
     */
    override fun loginToUcicWithGuestUser() {
        // The login is launched whether or not the id fetch succeeds; on failure the stored
        // installationId keeps any earlier value, which loginWithToken then reads.
        FirebaseInstallations.getInstance().id.addOnCompleteListener {
            if (it.isSuccessful) {
                preferences.setString("installationId", it.result)
            }
            loginJob = coroutines.io.launch(BackendRefreshReason(REFRESH_GUEST_LOGIN)) {
                loginWithGuestToken()
            }
        }
    }

    companion object {
        @Deprecated("Deprecated")
        const val REFRESH_GUEST_LOGIN = "auth.guest_login"
    }

    /**
     * Log in to the backend using the guest token.
     */
    internal suspend fun loginWithGuestToken() {
        try {
            val token = tokenProvider.getToken()
            // Progress 70 is reported once the token is obtained, before the network request.
            guestListener?.guestAuthProgress(70)
            loginWithToken(token)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so that cancelling the coroutine is not reported to the
            // listener as a login failure.
            if (throwable is CancellationException) throw throwable
            guestListener?.guestAuthFailedWithUnexpectedError(throwable)
        }
    }

    private suspend fun loginWithToken(token: String) {
        // The credential is filled from stored preferences; installationId is whatever
        // loginToUcicWithGuestUser last saved.
        val authCredential = GroundFirebaseCredential(null).apply {
            pushId = token
            deviceId = preferences.oneTimeDeviceId
            category = "guest"
            trialStart = preferences.appInstallTime
            installationId = preferences.getString("installationId")
            timeZoneId = TimeZone.currentSystemDefault().id
        }

        // The unauthenticated client is used because no session exists yet.
        val httpClient = httpConfigurator.getHttpClientWithoutAuth()

        val response = LoginApi.login(httpClient, authCredential)
        // For a non-success status, the failure carries the response text and the body is never
        // decoded.
        if (!response.status.isSuccess()) {
            guestListener?.guestAuthFailedWithUnexpectedError(
                Exception("Unable to log in $response")
            )
            return
        }
        // decode the response body
        val authorizationResponse = response.body<AuthorizationDTO?>()

        safeLetSuspend(authorizationResponse?.user, authorizationResponse?.sessionId) { userDTO, tan ->
            if (tan.isNotEmpty()) {
                val user = userDTO.toAuthUser().copy(isGuestUser = true)

                val authUserJsonString = Json.encodeToString(user)
                // User and session are saved before the logger update, which is handed the same
                // preferences.
                preferences.setUserAndSession(authUserJsonString, tan)
                logger.updateUserInfo(authUserJsonString, preferences)
                if (tan.isNotEmpty()) {
                    // Missing lifecycleMessaging data leaves identification disabled.
                    val enabled = authorizationResponse?.lifecycleMessaging?.shouldIdentify ?: false
                    logger.updateLifecycleMessagingIdentity(userDTO.id, enabled)
                }
                CrashlyticsHelper.setUserIdentifier(userDTO.id)
                httpConfigurator.recreateClient()
                betaMembership.initialize()

                // The success callback is switched to the main context because the login runs on
                // the IO dispatcher.
                withContext(coroutines.mainContext) {
                    guestListener?.guestAuthorizationSucceeded(user)
                }
            } else {
                ErrorLog.fail("Login session is missing")
            }
        }
    }

    /**
     * Passing null detaches the listener, so later progress and results are not reported.
     */
    override fun setListener(listener: GuestLoginAuthListener?) {
        this.guestListener = listener
    }
}
