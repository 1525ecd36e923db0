/*
 * Records which notification IDs have already been reported, as a comma-separated string under the
 * "tracked" preference key, and sends notification events to the API on the IO scope. The dismiss,
 * expire and open methods share one flow. They skip a null ID, an ID already in the record, or a
 * missing tracking ID. Otherwise they append the ID to the record before launching the request, so
 * a repeated call for a recorded ID sends nothing. The action method does not read or write the
 * record. With no API the launched work does nothing.
 */
package vc.ucic.helper

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.utils.safeLetSuspend

import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.data.endpoints.NotificationApi
import vc.ucic.data.structures.body.NotificationFeedbackBody
import vc.ucic.data.structures.body.NotificationTrackBody

class NotificationTracker(
    private val api: NotificationApi? = null,
    private val preferences: LocalPreferencesRepository,
    private val scopeProvider: CoroutineScopeProvider,
) {

    /**
     * Appends with no duplicate check. When the stored list has more than 10 entries, it keeps the
     * last 10 and adds the new ID, so 11 stored IDs become 11 again. Otherwise it just appends,
     * e.g. "a,b" plus "c" gives "a,b,c".
     */
    fun addToTrackedNotifications(notificationId: String) {
        // Retrieve existing CSV string
        val trackedCSV = preferences.getString("tracked", "")

        // Split CSV to list
        val trackedList = if (trackedCSV.isNotEmpty()) {
            // IDs must not contain commas, or they read back as several entries.
            trackedCSV.split(",")
        } else {
            // Guarded because splitting an empty string yields one empty entry rather than none.
            emptyList()
        }

        // Limit tracked list
        val limitedList = if (trackedList.size > 10) {
            // Keep only the most recent 10 notifications
            trackedList.takeLast(10).joinToString(",") + ",$notificationId"
        } else if (trackedCSV.isNotEmpty()) {
            // Append new notification ID
            trackedCSV + ",$notificationId"
        } else {
            // The first entry is stored without a leading comma.
            notificationId
        }

        // Save updated list
        preferences.setString("tracked", limitedList)
    }

    /**
     * Repeated IDs in the stored string collapse into one set entry.
     */
    fun getTrackedNotifications(): Set<String> {
        // Retrieve existing CSV string
        val trackedCSV = preferences.getString("tracked", "")

        // Split CSV to set
        return if (trackedCSV.isNotEmpty()) {
            trackedCSV.split(",").toSet()
        } else {
            emptySet()
        }
    }

    fun trackNotificationAction(storyId: String?, action: String?) {
        try {
            // This try only covers starting the coroutine; exceptions thrown inside it are not
            // caught here.
            scopeProvider.io.launch {
                safeLetSuspend(storyId, action) { storyId, action ->
                    val req = api?.trackNotificationFeedback(storyId, NotificationFeedbackBody(action))
                    // Comparing with true also covers a null response when no API was given.
                    if (req?.isSuccessful == true) {
                        Timber.d("Track notification action")
                    }
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to track notification")
        }
    }

    fun trackNotificationDismiss(notificationId: String?, trackingId: String?) {
        try {
            if (notificationId == null) return
            getTrackedNotifications().let {
                if (it.contains(notificationId)) return
            }
            // This check follows the record check, and the ID is recorded only after both pass. A
            // call without a tracking ID therefore leaves the ID unrecorded, so a later call with
            // one can still report it.
            if (trackingId.isNullOrEmpty()) return
            // The ID is recorded before the request and regardless of its result, so a failed
            // request is never resent by a later call.
            addToTrackedNotifications(notificationId)
            scopeProvider.io.launch {
                val req = api?.trackNotification(NotificationTrackBody(notificationId, "dismiss", trackingId))
                if (req?.isSuccessful == true) {
                    Timber.d("Track notification dismiss $notificationId $trackingId")
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to track notification")
        }
    }

    /**
     * Same flow as dismiss, sending the "expire" event type instead.
     */
    fun trackNotificationExpire(notificationId: String?, trackingId: String?) {
        try {
            if (notificationId == null) return
            getTrackedNotifications().let {
                if (it.contains(notificationId)) return
            }
            if (trackingId.isNullOrEmpty()) return
            addToTrackedNotifications(notificationId)
            scopeProvider.io.launch {
                val req = api?.trackNotification(NotificationTrackBody(notificationId, "expire", trackingId))
                if (req?.isSuccessful == true) {
                    Timber.d("Track notification expire $notificationId $trackingId")
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to track notification")
        }
    }

    /**
     * Same flow as dismiss, sending the "open" event type instead.
     */
    fun trackNotificationOpen(notificationId: String?, trackingId: String?) {
        try {
            if (notificationId == null) return
            getTrackedNotifications().let {
                if (it.contains(notificationId)) return
            }
            if (trackingId.isNullOrEmpty()) return
            addToTrackedNotifications(notificationId)
            scopeProvider.io.launch {
                val req = api?.trackNotification(NotificationTrackBody(notificationId, "open", trackingId))
                if (req?.isSuccessful == true) {
                    Timber.d("Track notification open $notificationId $trackingId")
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to track notification")
        }
    }

    companion object
}
