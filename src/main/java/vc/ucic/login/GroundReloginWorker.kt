/*
 * Re-authenticates the signed-in Firebase user with the backend from a background WorkManager job.
 * The user is logged out if that fails. doWork injects dependencies, then either kicks the user
 * out at once when there is no Firebase user, or requests a fresh ID token. The token and the push
 * token then pass through the companion callbacks into a login request launched on the io
 * coroutine scope. A successful response rewrites the stored user, sessionId and streak counter. A
 * non-success status, a thrown error or a token failure all end in kickUserOut.
 */
package vc.ucic.login

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.AuthorizationDTO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.login.LogoutListener
import com.rennomex.multiplatform.ui.login.LogoutService
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import vc.ucic.SplashActivity
import vc.ucic.dagger.Injector
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.uciccore.R
import vc.ucic.utils.SnackbarUtils

/**
 * Re-authenticates the current Firebase user with the backend and
 * logs the user out when that fails.
 */
class GroundReloginWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * These fields are filled by Injector.inject in doWork, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logoutService: LogoutService

    @Inject
    lateinit var logger: MultiplatformLogger

    @Inject
    lateinit var coroutines: MultiplatformCoroutines

    @Inject
    lateinit var httpClientConfigurator: HttpClientConfigurator

    @Inject
    lateinit var preferences: LocalPreferencesRepository

    /**
     * Unknown keys are ignored, and this instance is used only to encode the user stored under the
     * "user" preference.
     */
    private val json = Json { configureJson(this) }

    override fun doWork(): Result {
        // This must run before any injected field is touched, including in the later callbacks,
        // which read the fields through the worker.
        Injector.inject(this)

        val auth = FirebaseAuth.getInstance()

        if (auth.currentUser == null) {
            logger.logFabricEvent("Firebase User is null")
            kickUserOut()
        } else {
            // currentUser is read again because a platform getter cannot be smart-cast after the
            // earlier null check.
            val user = auth.currentUser
            if (user != null) {
                // Passing true forces a new token instead of a cached one, and both listeners fire
                // after doWork has already returned.
                user.getIdToken(true)
                        .addOnSuccessListener { onIdTokenResult(user, this, it) }
                        .addOnFailureListener { onTokenFailure(this, it) }
            }
        }

        // Success is reported as soon as the token request is started, so the result never
        // reflects whether re-login worked.
        return Result.success()
    }

    /**
     * Logs the user out and relaunches the app at the splash screen
     */
    private fun kickUserOut() {
        // The listener does nothing, so the redirect below does not wait for logout to finish.
        logoutService.logout(object : LogoutListener {
            override fun userIsLoggedOut() {}
        })

        // Redirect the user to the splash screen.
        Handler(Looper.getMainLooper()).post {
            // The message is queued before the splash activity starts so that it shows on that
            // activity. Posting to the main looper keeps this UI work off the worker thread.
            SnackbarUtils.showOnNextActivity(applicationContext, R.string.forced_logout, 0)

            try {
                // NEW_TASK is needed to start an activity from the application context, and
                // CLEAR_TASK drops the existing back stack.
                applicationContext.startActivity(
                        Intent(applicationContext, SplashActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            } catch (e: ClassNotFoundException) {
                logger.logError(e, "kickUserOut can't relaunch the app")
            }
        }

        // Reset streak
        preferences.setInt("401StreakKey",0)
    }

    companion object {

        private fun configureJson(jsonBuilder: JsonBuilder) {
            jsonBuilder.apply {
                ignoreUnknownKeys = true
            }
        }

        /**
         * The token may be null and is passed on unchanged. The whole push-token task goes to
         * loginWithCredential, so login still runs when the push-token lookup fails.
         */
        private fun onIdTokenResult(user: FirebaseUser, worker: GroundReloginWorker, result: GetTokenResult) {

            val token = result.token
            FirebaseMessaging.getInstance().token.addOnCompleteListener { loginWithCredential(token, user, worker, it) }
        }

        /**
         * The exception is ignored, and any token failure leads straight to logout.
         */
        private fun onTokenFailure(worker: GroundReloginWorker, it: Exception) {

            worker.logger.logFabricEvent("Failed to get token for current user")
            worker.kickUserOut()
        }

        private fun loginWithCredential(token: String?, user: FirebaseUser, worker: GroundReloginWorker, it: Task<*>) {

            // A failed push-token task gives a null pushId instead of stopping the login.
            val pushId = if (it.isSuccessful) {
                it.result as String?
            } else {
                null
            }

            val body = GroundFirebaseCredential(token).apply {
                email = user.email
                this.pushId = pushId
                deviceId = worker.preferences.oneTimeDeviceId
                trialStart = worker.preferences.appInstallTime
                installationId = worker.preferences.getString("installationId")
                timeZoneId = TimeZone.currentSystemDefault().id
                facebookIdentifier = worker.preferences.getString("facebook_identifier")
            }

            // The request runs on the io scope, which is not tied to the worker's lifetime.
            worker.coroutines.io.launch {
                try {
                    val response = LoginApi.login(worker.httpClientConfigurator.getHttpClientWithoutAuth(), body)

                    if (response.status.isSuccess()) {
                        val authorizationDTO: AuthorizationDTO? = response.body()

                        // A success status with a null body changes nothing. There is no logout,
                        // no preference update and no streak reset.
                        if (authorizationDTO != null) {
                            worker.logger.logEvent("Successfully logged in")

                            val authUser = worker.json.encodeToString(
                                authorizationDTO.user?.toAuthUser()
                            )
                            worker.preferences.setString("user", authUser)
                            // A missing sessionId is stored as an empty string.
                            worker.preferences.setString("sessionId", authorizationDTO.sessionId ?: "")
                            authorizationDTO.user?.id?.let {
                                CrashlyticsHelper.setUserIdentifier(it)
                            }
                            // Reset streak
                            worker.preferences.setInt("401StreakKey",0)
                            worker.logger.logFabricEvent("Successfully re-authenticated")
                            worker.logger.updateUserInfo(authUser, worker.preferences)

                            // The messaging identity is updated only when both a user and a
                            // non-empty sessionId came back. shouldIdentify defaults to false when
                            // lifecycleMessaging is absent.
                            if (authorizationDTO.user != null && authorizationDTO.sessionId.isNullOrEmpty().not()) {
                                worker.logger.updateLifecycleMessagingIdentity(authorizationDTO.user?.id, authorizationDTO.lifecycleMessaging?.shouldIdentify ?: false)
                            }
                        }
                    } else {
                        // Any non-2xx status, including 401, logs the user out.
                        worker.logger.logFabricEvent("Failed to auth with token with UCIC, server response is ${response.status}")
                        worker.kickUserOut()
                    }
                } catch (e: Throwable) {
                    // Network, decoding and preference errors all land here, and each of them
                    // forces a logout.
                    worker.logger.logFabricEvent("Failed to auth with token with UCIC")
                    worker.kickUserOut()
                }
            }
        }
    }
}
