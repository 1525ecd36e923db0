/*
 * Refreshes the signed-in user's backend session as a scheduled job. onStartJob injects
 * dependencies and posts a relogin runnable to a dedicated HandlerThread. That runnable forces a
 * fresh Firebase ID token, reads the push token, builds a credential and calls the login API on an
 * IO coroutine. On success the user and session go to both preference stores and the job finishes;
 * failures call kickUserOut, which logs out, relaunches the splash screen and finishes the job.
 * stopRelogin tears down the thread before each jobFinished call and from onStopJob.
 */
package vc.ucic.jobs

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dto.AuthorizationDTO
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.login.LogoutListener
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber
import vc.ucic.SplashActivity
import vc.ucic.dagger.InjectorForCore
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.uciccore.R
import vc.ucic.utils.SnackbarUtils

class ReloginJob : BaseJob(), LogoutListener {

    /**
     * Built in each onStartJob call around that call's params, and kept so stopRelogin can remove
     * the same instance from the handler queue.
     */
    private var reloginRunnable: Runnable? = null
    /**
     * Created lazily in startRelogin and set back to null in stopRelogin, so a later start builds
     * a new thread.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    @Inject
    lateinit var httpClientConfigurator: HttpClientConfigurator

    @Inject
    lateinit var localPreferencesRepository: LocalPreferencesRepository

    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider

    /**
     * Used to encode the AuthUser that is stored under the "user" key.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }


    private fun performRelogin(parameters: JobParameters) {

        logger.logFabricEvent("Starting Re-Login Service")

        val firebaseAuth = FirebaseAuth.getInstance()

        // Without a Firebase user there is no token to exchange, so the user is kicked out and the
        // job finishes at once.
        if(firebaseAuth.currentUser ==null){
            logger.logFabricEvent("Firebase User is null")
            kickUserOut(parameters)
            return
        }

        firebaseAuth.currentUser?.let { currentUser ->
            currentUser.getIdToken(true).addOnSuccessListener {
                val token = it.token
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    // A failed push-token fetch does not abort the relogin; the credential is
                    // simply sent with a null pushId.
                    val pushId = if (it.isSuccessful) {
                        it.result
                    } else {
                        null
                    }

                    val credential = GroundFirebaseCredential(token)

                    credential.email = currentUser.email
                    credential.pushId = pushId
                    credential.deviceId = preferences.deviceId
                    credential.installationId = preferences.installationId
                    credential.timeZoneId = TimeZone.currentSystemDefault().id
                    credential.facebookIdentifier =
                        preferences.getStringValue("facebook_identifier", null)

                    // The login call runs on the IO scope, off the Firebase callback. runCatching
                    // routes any exception thrown by the request or by body decoding to onFailure,
                    // which kicks the user out.
                    coroutineScopeProvider.io.launch {
                        runCatching {

                            val configuredHttpClient =
                                httpClientConfigurator.httpClientWithoutAuth

                            val authorization =
                                LoginApi.login(configuredHttpClient, credential)
                            if (authorization.status.isSuccess()) {
                                authorization.body<AuthorizationDTO?>()?.let { authorizationDTO ->
                                    Timber.v("Successfully logged in")
                                    preferences.setUser(
                                        authorizationDTO.user?.toAuthUser(),
                                        authorizationDTO.sessionId
                                    )

                                    // Writes the same AuthUser as JSON so the repository's "user"
                                    // string matches what preferences.setUser received. A null
                                    // user encodes as the text null.
                                    val user: String = json.encodeToString<AuthUser?>(authorizationDTO.user?.toAuthUser())
                                    localPreferencesRepository.setString("user", user)

                                    // A missing session id is stored as an empty string.
                                    val sessionId: String = authorizationDTO.sessionId ?: ""
                                    localPreferencesRepository.setString("sessionId", sessionId)
                                    authorizationDTO.user?.id?.let {
                                        CrashlyticsHelper.setUserIdentifier(it)
                                    }

                                    // A successful re-authentication resets the unauthorized
                                    // counter to 0.
                                    preferences.setIntProperty(UNAUTHORIZED_STREAK_KEY, 0)

                                    logger.logFabricEvent("Successfully re-authenticated")
                                    logger.updateUserInfo(user, localPreferencesRepository)
                                    // Lifecycle messaging identity is only updated when there is
                                    // both a user and a non-empty session id.
                                    if (authorizationDTO.user != null && !authorizationDTO.sessionId.isNullOrEmpty()) {
                                        logger.updateLifecycleMessagingIdentity(authorizationDTO.user?.id, authorizationDTO.lifecycleMessaging?.shouldIdentify == true)
                                    }

                                    /* Indicate the job is finished  */
                                    stopRelogin()
                                    // false tells JobScheduler not to reschedule this job.
                                    jobFinished(parameters, false)
                                }
                            } else {
                                // Any non-2xx status is treated as a failed login and ends the
                                // session.
                                logger.logFabricEvent("Failed to auth with token with UCIC, server response is ${authorization.status}")
                                kickUserOut(parameters)
                            }
                        }.onFailure {
                            logger.logFabricEvent("Failed to auth with token with UCIC")
                            kickUserOut(parameters)
                        }
                    }
                }
            }.addOnFailureListener {
                logger.logFabricEvent("Failed to get token for current user")
                kickUserOut(parameters)
            }
        }
    }


    /**
     * Queues the forced-logout message for the next activity, then restarts at SplashActivity.
     * NEW_TASK with CLEAR_TASK wipes the back stack, and NEW_TASK is also needed because the
     * context here is the application context.
     */
    private fun relaunchApp(context: Context) {
        SnackbarUtils.showOnNextActivity(context, R.string.forced_logout, 0)
        try {
            val intent: Intent = Intent(context, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            Timber.e(e, "kickUserOut can't relaunch the app")
        }
    }

    /**
     * Shared failure exit, reached from the Firebase listeners and from the IO coroutine. It logs
     * out, relaunches the app, resets the counter, stops the handler thread and finishes the job
     * without rescheduling.
     */
    fun kickUserOut(params: JobParameters?) {
        /* Kick user out  */

        Timber.e(Throwable("Kicking user out."))

        val context = application.applicationContext

        // Registers this job as the LogoutListener, whose userIsLoggedOut callback does nothing
        // here.
        logoutService.logout(this)

        /* Log out and navigate to home activity */
        if (context != null) {
            // The relaunch is posted to the main looper because kickUserOut can run on the IO
            // dispatcher or on a Firebase callback.
            val handler = Handler(Looper.getMainLooper())
            handler.post { relaunchApp(context) }
        }

        preferences.setIntProperty(UNAUTHORIZED_STREAK_KEY, 0)

        /* Indicate the job is finished  */
        stopRelogin()
        jobFinished(params, false)
    }

    override fun onStartJob(params: JobParameters): Boolean {

        InjectorForCore.inject(this)

        // The runnable captures params so that the later jobFinished calls refer to this job.
        reloginRunnable = Runnable { performRelogin(params) }

        startRelogin()

        // true tells JobScheduler that the work goes on asynchronously and that jobFinished will
        // be called later.
        return true
    }

    private fun startRelogin() {
        // If the thread is already running, it is reused.
        if (handlerThread == null) {
            handlerThread = HandlerThread("Relogin handler thread")
            handlerThread?.start()
            handler = Handler(handlerThread!!.looper)
        }

        safeLet(reloginRunnable, handler) { runnable, targetHandler -> targetHandler.post(runnable) }
    }

    private fun stopRelogin() {
        // Removes the runnable only if it has not started yet. Quitting the looper does not cancel
        // a login coroutine that has already been launched.
        safeLet(reloginRunnable, handler) { runnable, targetHandler -> targetHandler.removeCallbacks(runnable) }

        handlerThread?.quit()
        handlerThread = null
    }

    /**
     * Returning false means an interrupted job is not rescheduled.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        stopRelogin()
        // Called if the scheduling engine has decided to interrupt the execution of a running job,
        // most likely because the runtime constraints associated with the job are no longer satisfied.

        return false
    }

    companion object {
        /**
         * Preference key for a count of unauthorized responses. Both outcomes of this job reset it
         * to 0.
         */
        private const val UNAUTHORIZED_STREAK_KEY = "401StreakKey"
    }

    /**
     * No-op, because this job's own flow already handles the steps after logout.
     */
    override fun userIsLoggedOut() {
    }

}
