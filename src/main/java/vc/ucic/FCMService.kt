/*
 * Receives Firebase Cloud Messaging callbacks. The Customer.io SDK gets the first chance to claim
 * each message, and the rest are routed by their "type" and "action" data fields. A
 * check-for-updates type starts a version check job. Any other type with a parsable action goes to
 * UcicNotificationManager, but only when preferences hold a user. After a payload is processed, or
 * an error is caught, the widget data is refreshed and the large widget is redrawn on the main
 * dispatcher. New tokens are saved in preferences, synced in the background and passed on to
 * Customer.io.
 */
package vc.ucic

import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.login.LogoutService

import io.customer.messagingpush.CustomerIOFirebaseMessagingService

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.dagger.Injector
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.helper.CrashlyticsHelper
import vc.ucic.helper.NotificationTracker
import vc.ucic.helper.UcicNotificationManager
import vc.ucic.jobs.PushTokenSync
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.services.ActionType
import vc.ucic.services.NotificationType
import vc.ucic.uciccore.R
import vc.ucic.widget.GroundWidgetRepository
import vc.ucic.widget.updateLargeWidget

class FCMService : FirebaseMessagingService() {

    companion object

    /**
     * All injected fields stay unset until Injector.inject(this) runs inside a callback, so
     * nothing may read them before that call.
     */
    @Inject
    lateinit var api: UpdateApi

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider

    @Inject
    lateinit var jobLauncher: JobLauncher

    @Inject
    lateinit var logger: MultiplatformLogger

    @Inject
    lateinit var logoutService: LogoutService

    @Inject
    lateinit var multiplatformCoroutines: MultiplatformCoroutines

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var notificationTracker: NotificationTracker

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var pushTokenSync: PushTokenSync

    @Inject
    lateinit var widgetRepository: GroundWidgetRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.tag(FCMService::class.java.simpleName).v("Push notification received")

        // Customer.io returns true for messages it handles itself; returning here also skips
        // injection and the widget refresh below.
        if (CustomerIOFirebaseMessagingService.onMessageReceived(this, remoteMessage)) {
            return
        }
        Injector.inject(this)
        try {
            val notificationTypeRaw = remoteMessage.data["type"]

            if (notificationTypeRaw != null) {
                // A non-numeric type makes toInt throw NumberFormatException, which the catch
                // below logs; the widget refresh then still runs.
                val type = NotificationType.parseInt(notificationTypeRaw.toInt())
                if (type == NotificationType.PN_CHECK_FOR_UPDATES) {
                    CrashlyticsHelper.logMessage("Triggering an App Version check from remote notification")
                    jobLauncher.launchVersionCheckJob(
                        this,
                        logger,
                        api,
                        config,
                        preferences,
                        logoutService,
                        coroutineScopeProvider
                    )
                    return
                }
                // A missing action becomes the string "null" through toString, so parseAction
                // always receives a non-null argument.
                val action = ActionType.parseAction(remoteMessage.data["action"].toString())

                if (action != null) {
                    if (preferences.user == null) {
                        CrashlyticsHelper.logMessage("onMessageReceived bailing - no user in preferences")
                        return
                    }
                    UcicNotificationManager(
                        this,
                        preferences,
                        navigation,
                        logger,
                        notificationTracker,
                        coroutineScopeProvider
                    ).processNotificationPayload(remoteMessage)
                } else {
                    CrashlyticsHelper.logMessage("onMessageReceived failed to parse action. got ${remoteMessage.data["action"]}")
                    return
                }
            } else {
                CrashlyticsHelper.logMessage("onMessageReceived invalid null value for type")
                return
            }
        } catch (e: Throwable) {
            CrashlyticsHelper.logMessage("Error in onMessageReceived ${e.message}, caused by ${e.cause}")
            Timber.e(e, "Error while handling notification")
        }
        // Reached only after processNotificationPayload returns or an error is caught, because
        // every early return above skips it. The update callback launches the large widget redraw
        // on the main coroutine dispatcher.
        runCatching {
            widgetRepository.update(true) {
                multiplatformCoroutines.main.launch {
                    updateLargeWidget(this@FCMService)
                }
            }
        }.onFailure { error ->
            Timber.e(error, "Error while updating widget after notification")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag(FCMService::class.java.simpleName).v("New token received received")
        Injector.inject(this)
        // The token is stored under the key named by the fcmid string resource before any syncing
        // starts.
        val fcmValue = getString(R.string.fcmid)
        preferences.setStringValue(fcmValue, token)
        try {
            // sync runs later on the io scope, so the surrounding try only covers launching it,
            // not failures inside sync.
            coroutineScopeProvider.io.launch {
                pushTokenSync.sync()
            }
            CustomerIOFirebaseMessagingService.onNewToken(this, token)
        } catch (e: Exception) {
            Timber.e(e, "Failed to update user push token")
        }
    }
}
