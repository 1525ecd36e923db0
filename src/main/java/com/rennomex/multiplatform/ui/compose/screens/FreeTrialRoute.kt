/*
 * Chooses which free-trial screen to show from the view model's trial variant and passes each
 * screen's outcome to the caller's callbacks. The variant is collected as Compose state, so every
 * new value recomposes and picks a branch again. Loading or null shows a spinner, and a subscribed
 * user without a trial is closed at once. The trial variants show their own screens, and an error
 * shows a message with a close button. Back navigation is enabled only when onDismiss is given,
 * and it records the dismissal on the model before calling onDismiss.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.dornetia.FreeTrialDornetiaScreen
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialVariant
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close

import org.jetbrains.compose.resources.stringResource

@Composable
fun FreeTrialRoute(
    model: FreeTrialViewModel,
    onFinished: (Boolean, Boolean, Boolean) -> Unit,
    onClose: (Boolean, Boolean) -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    // Delegated state: reading trialVariant below subscribes this composable to every change of
    // the flow.
    val trialVariant by model.trialVariant.collectAsState()
    val uriHandler = LocalUriHandler.current

    val eventState = rememberNavigationEventState(NavigationEventInfo.None)
    // Callers that pass no onDismiss get a handler with back disabled, so this route offers no
    // back action for them.
    val canClose = onDismiss != null
    // Remembered per model and onDismiss, so the handler keeps a stable lambda across
    // recompositions; tracking always runs before the caller's callback.
    val handleDismiss: () -> Unit = remember(model, onDismiss) {
        {
            model.trackPageDismissed()
            onDismiss?.invoke()
        }
    }
    NavigationEventHandler(
        state = eventState,
        isForwardEnabled = false,
        isBackEnabled = canClose,
        onBackCompleted = handleDismiss
    )

    GroundKmpAppTheme(true) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            // Copied to a local val because a delegated property can't be smart cast, and the
            // branches below read subtype fields.
            val variant = trialVariant
            when {
                variant == FreeTrialVariant.Loading || variant == null -> {
                    LoadingScreen()
                }
                variant == FreeTrialVariant.NoTrialUserWithSubscription -> {
                    // Keyed on the variant, so onClose runs once when this state is entered and
                    // not on every recomposition.
                    LaunchedEffect(variant) {
                        onClose(model.fromOnboarding, false)
                    }
                }
                // The callbacks are wired differently per variant: here onFinished acts as skip
                // and onClose fires when a purchase flow starts.
                variant == FreeTrialVariant.TrialWithoutSkip -> {
                    FreeTrialScreenWithoutSkip(
                        viewModel = model,
                        onSkip = onFinished,
                        onPurchaseFlowStarted = onClose
                    )
                }
                variant == FreeTrialVariant.TrialWithSkip -> {
                    FreeTrialScreen(
                        model = model,
                        onPurchaseCompleted = onFinished,
                        onBackClicked = onClose
                    )
                }
                variant is FreeTrialVariant.Dornetia -> {
                    FreeTrialDornetiaScreen(
                        placement = variant.campaign,
                        model = model,
                        fromOnboarding = model.fromOnboarding,
                        guest = variant.showPostPurchaseSurveyAfterRegistration,
                        onClose = onClose,
                        onComplete = onFinished,
                        onRestore = {
                            uriHandler.openUri("mailto:${variant.configuration.feedbackEmail}")
                        },
                    )
                }
                // Closing from the error screen passes the same arguments as the subscribed-user
                // case.
                variant is FreeTrialVariant.Error -> {
                    TrialErrorScreen(
                        message = variant.message,
                        subMessage = variant.subMessage,
                        closeLabel = stringResource(Res.string.close),
                        color = MaterialTheme.colorScheme.onBackground,
                        onClick = {
                            onClose(model.fromOnboarding, false)
                        }
                    )
                }
                else -> {
                    // Reached only by a variant value that none of the branches above match.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
