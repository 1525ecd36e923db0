package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import com.rennomex.multiplatform.ui.domain.story.StoryContent
import com.rennomex.multiplatform.ui.extensions.toStory
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Suspending side-effect that loads a shareable [StoryContent] for the given [alert].
 *
 * Branches on the alert's [Alert.action]:
 *  - Anything other than `openEvent` → passes the action data to [openUrl].
 *  - `openEvent` → fetches the referenced event, converts to [StoryContent],
 *    and invokes [onStory].
 *
 * Failures are caught and logged.
 */
internal suspend fun alertShareStoryLoader(
    alert: Alert,
    model: AlertsActivityViewModel,
    openUrl: (url: String) -> Unit,
    onStory: (storyContent: StoryContent) -> Unit,
    logger: MultiplatformLogger,
) {
    // Any exception other than coroutine cancellation is caught here and logged rather than
    // propagated; cancellation is rethrown.
    runCatching {
        when (alert.action) {
            "openEvent" -> {
                // A null result is silently ignored: no story is shown and nothing is logged.
                val newEvent = model.getrAlertEventForSharing(alert.actionData)
                newEvent?.toStory()?.let { onStory(it) }
            }

            else -> {
                // Every other action, including an empty or unknown one, treats actionData as a
                // URL.
                openUrl(alert.actionData)
            }
        }
    }.onFailure { exception ->
        if (exception is CancellationException) throw exception
        logger.logError(exception, "Story for sharing failed to load")
    }
}
