/*
 * Receives Firebase Cloud Messaging callbacks, handling both incoming push messages and push-token
 * refreshes. Each callback first fills the injected fields through InjectorForCore, then uses
 * them. Incoming messages are routed by their numeric "type": update checks go to the job
 * launcher, and other messages go to a UcicNotificationManager after their action and the stored
 * user are checked. Failures are logged to Crashlytics and Timber rather than thrown. A new token
 * is always saved in preferences, but it is only sent to the server when a session exists.
 */
package vc.ucic.jobs.legacy.sevice

import android.text.TextUtils
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import com.rennomex.multiplatform.ui.core.Logger
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.dagger.InjectorForCore
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.helper.NotificationTracker
import vc.ucic.helper.UcicNotificationManager
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Logout
import vc.ucic.navigation.Navigation
import vc.ucic.services.ActionType
import vc.ucic.services.NotificationType
import vc.ucic.uciccore.R

class FCMService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "FCMService"

        /**
         * The push notification type.  This should always be an integer as we map it to the `NotificationType` enum
         * and escalate if we can't parse it.
         */
        private const val TYPE_KEY = "type"
    }

    /**
     * The lateinit fields are only set by InjectorForCore.inject(this), so reading any of them
     * before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var notificationTracker: NotificationTracker

    @Inject
    lateinit var api: UpdateApi

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var logout: Logout

    @Inject
    lateinit var jobLauncher: JobLauncher

    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag(TAG).v("Push notification received")

        // This must run before any field below is used, and it runs again on every message.
        InjectorForCore.inject(this)

        try {
            // Don't throw an exception here.  We've failed and there is no point in causing a crash here.
            // Take notes here, bail and let's get on with looking normal.

            val type = remoteMessage.data[TYPE_KEY]
            // A message without a "type" key is dropped, and nothing is shown to the user.
            if (type == null) {
                CrashlyticsHelper.logMessage("onMessageReceived invalid null value for type")
                CrashlyticsHelper.logCustomException("onMessageReceived Bail")
                return
            }
            // A non-numeric type such as "abc" makes toInt() throw NumberFormatException, which
            // the outer catch logs.
            val notificationType = NotificationType.parseInt(type.toInt())
            // The update check runs without checking the action or the user.
            if (notificationType == NotificationType.PN_CHECK_FOR_UPDATES) {
                CrashlyticsHelper.logMessage("Triggering an App Version check from remote notification")
                jobLauncher.launchVersionCheckJob(
                    this,
                    logger,
                    api,
                    config,
                    preferences,
                    logout,
                    this.coroutineScopeProvider
                )
            } else if (ActionType.parseAction(remoteMessage.data["action"].toString()) == null) {
                // A missing "action" key becomes the string "null" through Kotlin's nullable
                // toString(), and that string is what gets passed to parseAction.
                CrashlyticsHelper.logMessage("onMessageReceived failed to parse action. got " + remoteMessage.data["action"].toString())
                CrashlyticsHelper.logCustomException("onMessageReceived Bail")
                return
            } else if (preferences.user == null) {
                CrashlyticsHelper.logMessage("onMessageReceived bailing - no user in preferences")
                CrashlyticsHelper.logCustomException("onMessageReceived Bail")
            } else {
                // A new manager is built for each message.
                val manager = UcicNotificationManager(
                    this,
                    preferences,
                    navigation,
                    logger,
                    notificationTracker,
                    this.coroutineScopeProvider
                )
                manager.processNotificationPayload(remoteMessage)
            }
        } catch (th: Throwable) {
            // Catching Throwable also swallows Errors, so a bad payload never crashes the service.
            CrashlyticsHelper.logMessage("Error in onMessageReceived ${th.message}, caused by ${th.cause}")
            CrashlyticsHelper.logCustomException("onMessageReceived Error")
            Timber.e(th, "Error while handling notification")
        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag(TAG).v("New token received received")

        // The fields are injected again because onNewToken can be called without onMessageReceived
        // having run first.
        InjectorForCore.inject(this)

        // Instead of having a special function for the FCMid, it is just stored as a normal string value.
        preferences.setStringValue(getString(R.string.fcmid), token)

        try {
            // If we have a session, send the token up
            if (!TextUtils.isEmpty(preferences.sessionId)) {
                // launch returns at once, so the outer catch only covers reading preferences and
                // starting the coroutine. Network failures are handled by the inner catch.
                this.coroutineScopeProvider.io.launch {
                    try {
                        // installationId is read when the coroutine runs, not when the token
                        // arrives.
                        val request = UserTokenUpdate(token, preferences.installationId)
                        api.resumeUser(request)
                        Timber.d("User push token updated")
                    } catch (th: Throwable) {
                        Timber.e(th, "Failed to update user push token")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to update user push token")
        }
    }
}
