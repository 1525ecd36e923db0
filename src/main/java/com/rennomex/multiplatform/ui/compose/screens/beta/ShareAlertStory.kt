/*
 * Chooses what to share for an alert: non-openEvent alerts hand their action data straight to
 * onActionData, while openEvent alerts are fetched via the view model, converted to a story and
 * passed to onStoryLoaded.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.toStory
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import kotlin.coroutines.cancellation.CancellationException

// Passes the alert's action data on, or for "openEvent" alerts loads the event
// and passes it on as a story. Failures are logged.
suspend fun ShareAlertStory(alert: Alert,
                            model: AlertsActivityViewModel,
                            onActionData: ((String) -> Unit),
                            onStoryLoaded: ((StoryContent) -> Unit),
                            logger: MultiplatformLogger){
    try {
        if (alert.action != "openEvent") {
            onActionData(alert.actionData)
            return
        }
        // A null event, or a null toStory result, ends the call without invoking either callback.
        val event = model.getrAlertEventForSharing(alert.actionData)
        event?.toStory()?.let { onStoryLoaded(it) }

    } catch (networkError: Throwable) {
        // Cancellation is rethrown so the coroutine still stops; every other failure is only
        // logged.
        if (networkError is CancellationException) throw networkError
        logger.logError(networkError, "Story for sharing failed to load")
    }
}
