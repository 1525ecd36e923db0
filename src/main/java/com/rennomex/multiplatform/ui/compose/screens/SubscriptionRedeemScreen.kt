/*
 * Shows a screen for redeeming an offer code, with two top bars and two content forms, chosen by
 * one membership flag. The view model's UI state drives the body: a loading view, the redeem form,
 * or nothing for any other state. A code submitted from either form goes to the model's
 * checkReferralCode. Snackbars come from two places, the model's snackbar flow and callbacks from
 * the forms, and both post to one shared SnackbarHostState.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionNewViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionUiState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.redeem_offer_code
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

/**
 * When onNavigationIconClick is null, the back button in both top bars does nothing. The
 * membership flag source defaults to the Koin-provided instance and can be passed in directly
 * instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionRedeemScreen(
    model: SubscriptionNewViewModel,
    onNavigationIconClick: (() -> Unit)? = null,
    onTermsClick: (urlText: String, urlTitle: String) -> Unit,
    onPrivacyClick: (urlText: String, urlTitle: String) -> Unit,
    membership: BetaMembership = koinInject(),
) {
    // Click callbacks are not coroutine contexts, so they launch snackbar calls in this scope,
    // which is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the model's flow collector and the form callbacks post to the same host across
    // recompositions; a new instance on each recomposition would lose any queued snackbars.
    val snackBarHostState = remember { SnackbarHostState() }
    // This one flag picks the top bar, the scroll wiring and the content form, so the three always
    // match.
    val useNewSettings = membership.settingsV2Enabled()
    // The behaviour is created on both paths but is only connected when the new settings are on;
    // enterAlways hides the bar on upward scroll and shows it again on any downward scroll.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // Without nestedScroll the collapsing bar would get no scroll events and would never move. The
    // old TopAppBar is given no scroll behaviour, so a plain Modifier is enough there.
    val screenModifier = if (useNewSettings) {
        Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
    } else {
        Modifier
    }

    Scaffold(
        modifier = screenModifier,
        topBar = {
            if (useNewSettings) {
                // Only the new bar shows the screen title; the old bar below passes an empty
                // title.
                SettingsCollapsingTopBarV1Compose(
                    title = stringResource(Res.string.redeem_offer_code),
                    scrollBehavior = scrollBehavior,
                    onNavigateBack = { onNavigationIconClick?.invoke() }
                )
            } else {
                // Old top bar for old settings screen
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                onNavigationIconClick?.invoke()
                            }
                        ) {
                            // The tint uses onBackground because the bar's container colours are
                            // set to background, including when content has scrolled under it.
                            Icon(
                                painter = painterResource(Res.drawable.ic_m_back_icon),
                                contentDescription = stringResource(Res.string.back),
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground
                    )
                )
            }
        },
        snackbarHost = {
            GroundSnackbarHost(state = snackBarHostState)
        }
    ) { innerPadding ->
        val snackBarMessageFlow = model.getSnackbarMessage()
        // This collector is launched once per model and is cancelled when the screen leaves
        // composition, so recompositions of the Scaffold content do not add more collectors.
        LaunchedEffect(model) {
        // Null emissions are skipped, so a null from the model does not dismiss or replace a
        // snackbar that is already showing.
        snackBarMessageFlow.onEach {
            if (it != null) {
                showSnackBar(
                    snackbarHostState = snackBarHostState,
                    text = it.message,
                    action = it.action
                )
            }
        }.launchIn(this)
        }

        // innerPadding keeps the content below the top bar, and imePadding keeps the form above
        // the on-screen keyboard.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .imePadding()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // stringResource is composable, so these strings are read here and captured, because
            // the click lambdas below cannot call it.
            val customMarkupTermsHighlight = stringResource(Res.string.terms_and_conditions_highlight)
            val customMarkupPrivacyHighlight = stringResource(Res.string.privacy_policy_highlight)
            // collectAsState recomposes this Box each time the model emits a new state.
            val uiState = model.getUiStateSubscription().collectAsState().value

            // Every state other than Loading and Redeem falls to the empty else branch, which
            // shows a blank body.
            when (uiState) {
                SubscriptionUiState.Loading -> LoadingScreen()

                is SubscriptionUiState.Redeem -> {
                    if (useNewSettings) {
                        // The lambdas capture uiState already smart-cast to Redeem, so the terms
                        // and privacy clicks send that state's configuration URL together with the
                        // matching highlight string.
                        RedeemScreenContentV1Compose(
                            "",
                            onRedeem = { code ->
                                model.checkReferralCode(code)
                            },
                            onTermsClick = {
                                onTermsClick(
                                    uiState.configuration.terms,
                                    customMarkupTermsHighlight
                                )
                            },
                            onPrivacyClick = {
                                onPrivacyClick(
                                    uiState.configuration.privacy,
                                    customMarkupPrivacyHighlight
                                )
                            },
                            onBlankOfferCode = { message, action ->
                                coroutineScope.launch {
                                    // Form-side messages use the same showSnackBar helper and host
                                    // as the model's flow, so both kinds appear in the same
                                    // snackbar slot.
                                    showSnackBar(
                                        snackbarHostState = snackBarHostState,
                                        text = message,
                                        action = action
                                    )
                                }
                            },
                        )
                    } else {
                        // The old form has the same wiring as the new one under different
                        // parameter names: onSubmit goes to checkReferralCode and onSnackbar goes
                        // to the shared host.
                        RedeemScreenContentCompose(
                            "",
                            onSubmit = { code ->
                                model.checkReferralCode(code)
                            },
                            onTermsClick = {
                                onTermsClick(
                                    uiState.configuration.terms,
                                    customMarkupTermsHighlight
                                )
                            },
                            onPrivacyClick = {
                                onPrivacyClick(
                                    uiState.configuration.privacy,
                                    customMarkupPrivacyHighlight
                                )
                            },
                            onSnackbar = { message, action ->
                                coroutineScope.launch {
                                    // Launched in the composition scope, so if the screen leaves
                                    // composition while a snackbar is showing, the call is
                                    // cancelled.
                                    showSnackBar(
                                        snackbarHostState = snackBarHostState,
                                        text = message,
                                        action = action
                                    )
                                }
                            },
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
