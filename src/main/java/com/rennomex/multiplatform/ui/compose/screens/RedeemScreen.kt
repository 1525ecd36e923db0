/*
 * Renders the offer-code redemption screen as a Scaffold whose top bar, scroll handling and body
 * depend on a settings-V2 flag from the injected BetaMembership. The view model drives everything:
 * its uiState flow picks the body, and its snackbarMessage flow feeds the shared snackbar host.
 * Both content variants send the code back through checkReferralCode and report their own messages
 * to that same host. Both back paths call cleanPromoCode before handing navigation to the caller.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.RedeemViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateReferral

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.redeem_offer_code
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * All callbacks are optional, and each is invoked with ?.invoke, so a null callback makes that
 * action do nothing. With a null onBack, the back buttons only clear the promo code, and reaching
 * Finished leaves the screen in place.
 */
@Composable
fun RedeemScreen(
    model: RedeemViewModel,
    onBack: (() -> Unit)? = null,
    onTerms: ((String, String) -> Unit)? = null,
    onPrivacy: ((String, String) -> Unit)? = null,
    membership: BetaMembership = koinInject(),
) {
    // This scope is needed because the content callbacks run outside any coroutine, while
    // snackbars must be shown from one.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The flag is read on every recomposition, and it decides the Scaffold modifier, the top bar
    // and the content composable together, so those three always agree.
    val isSettingsV2 = membership.settingsV2Enabled()

    val topAppBarState = rememberTopAppBarState()
    // The scroll behavior is always created, which keeps the remembered state stable, but it is
    // only wired into the layout when isSettingsV2 is true.
    val scrollBehavior =
        TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

    // The nestedScroll connection lets the collapsing V2 bar react to content scrolling. Without
    // it, the enterAlways behavior would never receive scroll events.
    Scaffold(
        modifier = if (isSettingsV2) Modifier.nestedScroll(scrollBehavior.nestedScrollConnection) else Modifier,
        topBar = {
            if (isSettingsV2)
                SettingsCollapsingTopBarV1Compose(
                    title = stringResource(Res.string.redeem_offer_code),
                    scrollBehavior = scrollBehavior,
                    onNavigateBack = { model.cleanPromoCode(); onBack?.invoke() }
                )
            else
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = {
                            model.cleanPromoCode()
                            onBack?.invoke()
                        }) {
                            // Both back paths clear the promo code before onBack runs, so a
                            // half-typed code does not survive leaving the screen.
                            Icon(
                                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = "Localized description",
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground,
                    ),
                )
        },
        snackbarHost = {
            GroundSnackbarHost(snackbarHostState)
        }
    ) { paddingValues: PaddingValues ->
        LaunchedEffect(model) {
            // The effect is keyed on model, so collection restarts only when the view model
            // instance changes. launchIn(this) ties the collection to the effect's scope, which is
            // cancelled when the effect leaves composition.
            model.snackbarMessage.onEach { message ->
                if (message != null)
                    // Null emissions are skipped, so a null value can clear or reset the flow
                    // without showing anything.
                    showSnackBar(snackbarHostState, message.message, message.action)
            }.launchIn(this)
        }

        // Scaffold insets are applied first and imePadding second, so the content also shrinks
        // above the on-screen keyboard.
        Box(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .imePadding()
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // These strings are resolved here because stringResource is composable and cannot be
            // called inside the click lambdas below.
            val termsHighlight = stringResource(Res.string.terms_and_conditions_highlight)
            val privacyHighlight = stringResource(Res.string.privacy_policy_highlight)

            // Every new uiState emission recomposes this Box and re-runs the when below.
            val uiState by model.uiState.collectAsState()
            // Copying the value into a plain local lets the when smart-cast it, which a delegated
            // property does not allow.
            val state: UiStateReferral = uiState
            when (state) {
                UiStateReferral.Loading -> LoadingScreen()
                is UiStateReferral.Redeem -> with(state) {
                    // Both variants receive the same initial code and the same terms and privacy
                    // handlers, each passing the configuration field together with its highlight
                    // string; only the submit callback name and the snackbar callback name differ.
                    if (isSettingsV2) {
                        RedeemScreenContentV1Compose(
                            initialOfferCode = code,
                            onRedeem = { referralCode -> model.checkReferralCode(referralCode) },
                            onTermsClick = {
                                onTerms?.invoke(
                                    configuration.terms,
                                    termsHighlight
                                )
                            },
                            onPrivacyClick = {
                                onPrivacy?.invoke(
                                    configuration.privacy,
                                    privacyHighlight
                                )
                            },
                            onBlankOfferCode = { msg, action ->
                                coroutineScope.launch {
                                    // The message and action come from the content composable,
                                    // such as on a blank code, rather than from the view model
                                    // flow, but they are shown on the same host.
                                    showSnackBar(snackbarHostState, 
                                        msg,
                                        action
                                    )
                                }
                            }
                        )
                    } else {
                        RedeemScreenContentCompose(
                            initialOfferCode = code,
                            onSubmit = { referralCode -> model.checkReferralCode(referralCode) },
                            onTermsClick = { onTerms?.invoke(configuration.terms, termsHighlight) },
                            onPrivacyClick = {
                                onPrivacy?.invoke(
                                    configuration.privacy,
                                    privacyHighlight
                                )
                            },
                            onSnackbar = { msg, action ->
                                coroutineScope.launch {
                                    showSnackBar(snackbarHostState, msg, action)
                                }
                            }
                        )
                    }
                }

                is UiStateReferral.SignUp -> {}
                // LaunchedEffect(Unit) calls onBack once when Finished enters composition, not on
                // every recomposition while the state stays Finished.
                UiStateReferral.Finished -> {
                    LaunchedEffect(Unit) {
                        onBack?.invoke()
                    }
                }

                is UiStateReferral.Error -> with(state) {
                    // A plain Modifier is passed, and the icon is loaded from the state's
                    // placeholder resource.
                    val modifier = Modifier
                    val icon = painterResource(placeholder)
                    ErrorScreen(modifier, icon, text, subtext, onRetry = { })
                }

                is UiStateReferral.Subscribe -> {}
            }
        }
    }
}
