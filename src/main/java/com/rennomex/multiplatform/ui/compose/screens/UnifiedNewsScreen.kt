/*
 * Shows the unified news feed, or the screen for a single section once one is opened. The name of
 * the open section is kept in saveable state, so it survives recreation. Snackbar messages are
 * collected from the view model into one host that is passed to whichever screen is shown.
 * Lifecycle, disposal and scroll-to-top events drive the view model's resume,
 * notification-settings flag and section closing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel

/**
 * Most callbacks are forwarded unchanged. onSettingsClick goes into two parameter slots of each
 * child screen, while onNotificationsClick, onInterestClick, onDismiss and onLoadMore reach only
 * the feed screen.
 */
@Composable
fun UnifiedNewsScreen(
    model: UnifiedFeedViewModel,
    onEvent: (eventId: String, parameters: Map<String, Any>) -> Unit,
    onLinkClick: (url: String) -> Unit,
    onRefresh: () -> Unit,
    onSearchClick: () -> Unit,
    onMenuClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    onInterestClick: (String) -> Unit,
    onDismiss: () -> Unit = {},
    onLoadMore: () -> Unit,
    onTopicClick: (String) -> Unit,
    onShowLess: () -> Unit,
    onStoryClick: (StoryCardV1) -> Unit,
    onStoryMenuClick: (StoryCardV1) -> Unit,
    onGroupClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    insets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    onRetry: () -> Unit,
) {
    // Collecting as state makes the snackbar host recompose whenever the view model publishes a
    // new message.
    val snackBarMessageState = model.snackBarMessage.collectAsState()
    // Remembered so the same host, with any snackbar it is showing, persists across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // Built once here and handed to both screens, so switching between feed and section keeps one
    // snackbar source. The shown-callback lets the view model clear the message.
    val snackbar: @Composable () -> Unit = {
        GroundSnackbarHost(
            snackbarHostState,
            snackBarMessageState.value,
            model::snackbarMessageShown
        )
    }
    // Null means the feed is shown; a name such as "sports" means that section's screen is shown.
    var openedSection by rememberSaveable { mutableStateOf<String?>(null) }

    // Runs on every resume, including the first one after composition.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.resume()
    }

    // Keyed on the model, so a new model instance first disposes the old one (setting it false)
    // before setting itself true.
    DisposableEffect(model) {
        model.setNotificationSettingsActive(true)
        onDispose { model.setNotificationSettingsActive(false) }
    }

    // A scroll-to-top request closes the opened section
    LaunchedEffect(model) {
        model.scrollToTopEvents.collect {
            // Each emission returns to the feed, whichever section was open.
            openedSection = null
        }
    }

    if (openedSection == null) {
        // Positional: the arguments are the feed screen's parameters in order (the section screen
        // below and both screens' dialogs get the same values in the same places).
        UnifiedFeedScreen(
            model,
            onEvent,
            onLinkClick,
            onRefresh,
            onMenuClick,
            onSettingsClick,
            {
                // The model is told about the section first, then the local state switch makes the
                // next composition show the section screen.
                model.openSection(it)
                openedSection = it
            },
            onNotificationsClick,
            onInterestClick,
            onDismiss,
            onLoadMore,
            onShowLess,
            onTopicClick,
            onStoryClick,
            onGroupClick,
            onSearchClick,
            onSettingsClick,
            onRetry,
            onStoryMenuClick,
            snackbar,
            modifier,
            insets,
        )
    } else {
        // The else branch runs only when openedSection is non-null, so the empty-string fallback
        // exists only to satisfy the type and is never used.
        // Positional: the arguments are the section screen's parameters in order and type.
        UnifiedFeedSectionScreen(
            onSettingsClick,
            model,
            openedSection ?: "",
            { openedSection = null },
            onEvent,
            onLinkClick,
            onMenuClick,
            onRefresh,
            onShowLess,
            onTopicClick,
            onStoryClick,
            onGroupClick,
            onSearchClick,
            onSettingsClick,
            onRetry,
            onStoryMenuClick,
            snackbar,
            modifier,
            insets,
        )
    }
}
