package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.SystemBars
import com.rennomex.multiplatform.ui.compose.common.ObserveAsEvents
import com.rennomex.multiplatform.ui.md_theme_dornetia_background
import com.rennomex.multiplatform.ui.dornetia.DornetiaPlatformContent
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallUiState
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallViewModel

/**
 * Full-screen Dornetia paywall for the migration flow.
 *
 * [onClose] is invoked whenever the view model emits an event.
 */
@Composable
internal fun MigrationPaywallScreen(
    model: MigrationPaywallViewModel,
    onClose: () -> Unit,
) {
    // The handler is read here during composition because CompositionLocals cannot be read inside
    // the feedback callback that uses it.
    val uriHandler = LocalUriHandler.current

    // White status-bar icons to match the dark Dornetia paywall background.
    SystemBars(darkIcons = false)

    // Collection stops while the lifecycle is below STARTED, so updates arriving in the background
    // are picked up on return.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Hardware back routes through the ViewModel like an in-app close.
    NavigationBackHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        onBackCompleted = model::close,
    )

    // Leave the paywall on any event from the view model.
    com.rennomex.multiplatform.ui.compose.common.ObserveAsEvents(model.events) { onClose() }

    MigrationPaywallContent(
        state = uiState,
        onPresented = model::onPresented,
        onClose = model::close,
        onPurchased = model::onPurchased,
        onRestored = model::onRestored,
        onPaywallError = model::onPaywallError,
        onSendFeedback = { feedbackEmail -> uriHandler.openUri("mailto:$feedbackEmail") },
    )
}

/**
 * Stateless renderer: it draws the given state and forwards every user or paywall action to the
 * callbacks.
 */
@Composable
fun MigrationPaywallContent(
    state: MigrationPaywallUiState,
    onPresented: () -> Unit,
    onClose: () -> Unit,
    onPurchased: () -> Unit,
    onRestored: () -> Unit,
    onPaywallError: (Throwable) -> Unit,
    onSendFeedback: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The full-size Surface paints the paywall background behind every state, keeping transitions
    // between them the same colour.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = md_theme_dornetia_background,
    ) {
        when (state) {
            // Splash shown while the paywall campaign is being loaded.
            MigrationPaywallUiState.Loading -> SplashContent()
            // While closing, a plain loading screen replaces the paywall, so it is not shown again
            // while the close is in flight.
            MigrationPaywallUiState.Closing -> {
                LoadingScreen(backgroundColor = md_theme_dornetia_background)
            }
            is MigrationPaywallUiState.Content -> {
                DornetiaPlatformContent(
                    placement = state.campaign,
                    params = emptyMap(),
                    onDeclined = { onClose() },
                    onPurchased = { onPurchased() },
                    onRestored = onRestored,
                    onPageInfo = { onPresented() },
                    onDismissed = { onClose() },
                    onError = onPaywallError,
                ) {
                    // Placeholder shown until the platform paywall is ready; it uses the same
                    // background so the screen doesn't flash another colour.
                    LoadingScreen(backgroundColor = md_theme_dornetia_background)
                }
            }
            // Finished is handled via the Events channel; kept in `when` so a new state
            // forces an update.
            MigrationPaywallUiState.Finished -> {
            }
        }
    }
}
