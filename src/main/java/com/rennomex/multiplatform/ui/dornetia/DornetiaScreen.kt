/*
 * Shows the Dornetia free-trial paywall and picks what to render from the view model's purchase
 * state. In the Idle state it hosts the platform paywall. Purchase and restore callbacks go to the
 * view model, while decline and dismiss go through a guard that closes the screen only while the
 * state is still Idle. The Error state offers a way to close, Loading shows a loading screen, and
 * Complete passes the flags carried in that state to onComplete.
 */
package com.rennomex.multiplatform.ui.dornetia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.screens.TrialErrorScreen
import com.rennomex.multiplatform.ui.md_theme_dornetia_background
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialDornetiaPurchaseState
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel

/**
 * Dornetia Free-Trial paywall screen in Compose Multiplatform.
 *
 * Renders the platform paywall while the purchase state is idle, a loading
 * screen while a purchase is in progress, an error screen on failure and
 * reports completion through [onComplete].
 */
@Composable
fun FreeTrialDornetiaScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    placement: String,
    model: FreeTrialViewModel,
    fromOnboarding: Boolean,
    guest: Boolean,
    onClose: (Boolean, Boolean) -> Unit,
    onComplete: (Boolean, Boolean, Boolean) -> Unit,
    onRestore: () -> Unit,
) {
    // Collection runs only while the lifecycle is at least STARTED, so updates that arrive in the
    // background are seen on return.
    val state = model.dornetiaPurchaseState.collectAsStateWithLifecycle()

    // A skip is only honoured while no purchase is in progress.
    val handleTap = { skippedPlacement: String ->
        if (model.dornetiaPurchaseState.value == FreeTrialDornetiaPurchaseState.Idle) {
            // Tracking runs before onClose, and both are skipped together whenever the state is
            // not Idle.
            model.trackDornetiaSkipEvent(skippedPlacement, "x")
            // These close flags come from the screen's parameters, unlike the Complete branch,
            // which reads them from the state.
            onClose(fromOnboarding, guest)
        }
    }

    // Each page info reports an impression under this screen's placement, along with the page's
    // own screen value.
    val trackImpression = { info: DornetiaPageInfo ->
        model.trackDornetiaPaywallImpression(placement, info.screen, info)
    }

    // Dark mode is forced here, whatever the system setting is.
    GroundKmpAppTheme(darkMode = true) {
        Surface(
            modifier = modifier.background(MaterialTheme.colorScheme.background),
        ) {
            when (val purchaseState = state.value) {
                // The declined argument is ignored, so declining and dismissing both record a skip
                // for this screen's placement.
                FreeTrialDornetiaPurchaseState.Idle ->
                    DornetiaPlatformContent(
                        placement,
                        emptyMap(),
                        onDeclined = { _ -> handleTap(placement) },
                        onPurchased = model::onDornetiaPurchaseCompleted,
                        onRestored = model::onDornetiaPurchaseRestored,
                        onPageInfo = trackImpression,
                        onDismissed = { handleTap(placement) },
                        onError = null,
                        loading = null,
                    )

                // Closing from the error screen bypasses the Idle check and records no skip event.
                FreeTrialDornetiaPurchaseState.Error ->
                    TrialErrorScreen(
                        onClick = { onClose(fromOnboarding, guest) },
                    )

                is FreeTrialDornetiaPurchaseState.Complete ->
                    LaunchedEffect(purchaseState) {
                        // The effect is keyed on the state object, so it reruns only when that key
                        // changes, not on every recomposition.
                        onComplete(
                            purchaseState.fromOnboarding,
                            purchaseState.isGuest,
                            purchaseState.showPostPurchaseSurveyAfterRegistration,
                        )
                    }

                FreeTrialDornetiaPurchaseState.Loading ->
                    LoadingScreen(backgroundColor = md_theme_dornetia_background)
            }
        }
    }
}
