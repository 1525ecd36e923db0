/*
 * Renders a free-trial paywall flow in Compose, driven by the `uiStateTrial` flow of a
 * `FreeTrialViewModel`. `FreeTrialScreenWithoutSkip` applies the theme and a brand-coloured
 * surface, and `TrialStateContent` switches on each collected state. The four intro steps advance
 * the view model one step at a time, `Content` shows the paywall, `Loading` and `Error` show their
 * own screens, and `PurchaseComplete` reports to the caller. On the paywall, the close icon
 * records a skip event and then calls the purchase-started callback. The main button asks the view
 * model to start the trial with the offer data held in the `Content` state. The list text switches
 * between two string sets depending on whether the subscription type is one of the two premium
 * types.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepFour
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepOne
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepThree
import com.rennomex.multiplatform.ui.compose.screens.trial.TrialScreenStepTwo
import com.rennomex.multiplatform.ui.domain.subscription.FreeTrialOption
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionType
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialUiState
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_close
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.unlock_free_trial
import obdebex.ground_multiplatform.generated.resources.welcome_free_trial
import obdebex.ground_multiplatform.generated.resources.start_trial_and_pay
import obdebex.ground_multiplatform.generated.resources.trial_fifth_option
import obdebex.ground_multiplatform.generated.resources.trial_fifth_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_first_point
import obdebex.ground_multiplatform.generated.resources.trial_first_point_vantage
import obdebex.ground_multiplatform.generated.resources.trial_fotrh_option
import obdebex.ground_multiplatform.generated.resources.trial_fotrh_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_second_option
import obdebex.ground_multiplatform.generated.resources.trial_second_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_sixth_option
import obdebex.ground_multiplatform.generated.resources.trial_sixth_option_vantage
import obdebex.ground_multiplatform.generated.resources.trial_third_option
import obdebex.ground_multiplatform.generated.resources.trial_third_option_vantage

/**
 * Tracking runs before the callback, so the skip event is recorded even when the callback
 * navigates away at once. The product id and the two flags come from the `Content` state captured
 * when the paywall was composed. The subscription type comes from the close button that was
 * tapped.
 */
private fun trackSkipAndProceed(
    uiState: FreeTrialUiState.Content,
    viewModel: FreeTrialViewModel,
    onTrialSkipped: (Boolean, Boolean) -> Unit,
    subscriptionType: SubscriptionType,
) {
    viewModel.trackSkipEvent(
        subscriptionType,
        uiState.productId,
        "X",
    )
    onTrialSkipped(
        uiState.fromOnboarding,
        uiState.showPostPurchaseSurveyAfterRegistration,
    )
}

/**
 * Returns nothing and calls no navigation callback itself. The screen only changes when the view
 * model emits a new `uiStateTrial`, for example `Loading`, `Error` or `PurchaseComplete`. The
 * offer, product id and offer type all come from the same captured `Content` state.
 */
private fun startFreeTrialForType(
    viewModel: FreeTrialViewModel,
    uiState: FreeTrialUiState.Content,
    subscriptionType: SubscriptionType,
) {
    viewModel.startFreeTrial(
        subscriptionType,
        uiState.subscriptionOffer,
        uiState.productId,
        uiState.offerType,
        "X",
    )
}

/**
 * Public entry point. The three-flag completion callback (fromOnboarding, isGuest,
 * showPostPurchaseSurvey) is delivered through `onSkip`. `onPurchaseFlowStarted` receives the
 * two-flag pair, and both the paywall close button and the error screen's close action route
 * there.
 */
@Deprecated("will use new designs")
@Composable
fun FreeTrialScreenWithoutSkip(
    viewModel: FreeTrialViewModel,
    onSkip: (Boolean, Boolean, Boolean) -> Unit,
    onPurchaseFlowStarted: (Boolean, Boolean) -> Unit,
) {
    GroundKmpAppTheme(true) {
        FreeTrialScreenSurface(
            viewModel = viewModel,
            onPurchaseComplete = { fromOnboarding, isGuest, showPostPurchaseSurvey ->
                onSkip(fromOnboarding, isGuest, showPostPurchaseSurvey)
            },
            onPurchaseStarted = { fromOnboarding, showPostPurchaseSurvey ->
                onPurchaseFlowStarted(
                    fromOnboarding,
                    showPostPurchaseSurvey,
                )
            },
        )
    }
}

/**
 * Stateless paywall body: price and dates arrive as already formatted strings, and both callbacks
 * receive the same subscription type. Because it needs no view model, the preview can call it
 * directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Deprecated("will use new designs")
@Composable
fun FreeTrialScreenWithoutSkipContent(
    subScriptionType: SubscriptionType,
    price: String,
    dates: String,
    onSkipTrial: (SubscriptionType) -> Unit,
    onSubscribe: (SubscriptionType) -> Unit,
) {
    // The pinned behaviour keeps the top bar in place while the list scrolls. The `nestedScroll`
    // modifier below feeds scroll events to it so the bar can switch to its scrolled colour.
    // `TrialTopAppBar` sets that colour equal to the background, so no colour change is visible.
    val scrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The Scaffold's inner padding is handed to `TrialContent` so the list and button start below
    // the top bar instead of under it.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TrialTopAppBar(
                onSkipTrial,
                subScriptionType,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        TrialContent(
            type = subScriptionType,
            price = price,
            dates = dates,
            onSubscribe = onSubscribe,
            paddingValues = paddingValues,
        )
    }
}

/**
 * Reports the type it was composed with, so the skip is tracked against the paywall's current
 * subscription type.
 */
@Deprecated("will use new designs")
@Composable
private fun TrialCloseButton(onSkip: (SubscriptionType) -> Unit, type: SubscriptionType) {
    IconButton(
        onClick = {
            onSkip(type)
        },
        content = {
            Icon(
                painter = painterResource(Res.drawable.ic_close),
                contentDescription = "Close",
            )
        },
    )
}

/**
 * Uses sample values and no-op callbacks. `PREMIUM_YEARLY` selects the non-vantage string set in
 * `TrialContent`.
 */
@Deprecated("will use new designs")
@Composable
fun PreviewFreeTrialScreenWithoutSkip() {
    GroundKmpAppTheme(true) {
        FreeTrialScreenWithoutSkipContent(
            subScriptionType = SubscriptionType.PREMIUM_YEARLY,
            price = "€71.99",
            dates = "2024-12-31",
            onSkipTrial = {},
            onSubscribe = {},
        )
    }
}

/**
 * Gives every state a brand-coloured backdrop, including the loading, error and step screens, not
 * just the paywall.
 */
@Composable
private fun FreeTrialScreenSurface(
    viewModel: FreeTrialViewModel,
    onPurchaseComplete: (Boolean, Boolean, Boolean) -> Unit,
    onPurchaseStarted: (Boolean, Boolean) -> Unit,
) {
    Surface(color = md_theme_ground_brand) {
        TrialStateContent(
            viewModel = viewModel,
            onPurchaseComplete = onPurchaseComplete,
            onPurchaseFlowStarted = onPurchaseStarted,
        )
    }
}

/**
 * Has an empty title, with the close button as the only control in the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TrialTopAppBar(onSkipTrial: (SubscriptionType) -> Unit, subScriptionType: SubscriptionType) {
    TopAppBar(
        title = {},
        navigationIcon = {
            TrialCloseButton(onSkipTrial, subScriptionType)
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            scrolledContainerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onBackground,
        ),
    )
}

/**
 * The column has two parts. The first is a weighted scrolling list. The second is a fixed bottom
 * block with the subscribe button, which stays visible however long the list grows.
 */
@Composable
private fun TrialContent(
    type: SubscriptionType,
    price: String,
    dates: String,
    onSubscribe: (SubscriptionType) -> Unit,
    paddingValues: PaddingValues,
) {
    // Remembered so the scroll position survives recompositions triggered by new state emissions.
    val lazyListState = rememberLazyListState()
    val fontResource = Font(Res.font.sohne_buch)
    // Reused by the bottom text row; the other texts build their own font family from the same
    // resource.
    val fontFamily = FontFamily(fontResource)
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Builds six entries by one rule. For `PREMIUM_MONTHLY` or `PREMIUM_YEARLY` each entry
        // takes the plain string, and for any other type it takes the matching `_vantage` string.
        // For example, `PREMIUM_YEARLY` gives `trial_first_point` first, while any other type
        // gives `trial_first_point_vantage`. The list is rebuilt on every composition, so a new
        // type swaps all six texts together.
        val freeTrialOptions =
            listOf(
                FreeTrialOption(
                    option =
                        when (type) {
                            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY ->
                                stringResource(
                                    Res.string.trial_first_point,
                                )
                            else ->
                                stringResource(
                                    Res.string.trial_first_point_vantage,
                                )
                        },
                ),
                FreeTrialOption(
                    option =
                        when (type) {
                            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY ->
                                stringResource(
                                    Res.string.trial_second_option,
                                )
                            else ->
                                stringResource(
                                    Res.string.trial_second_option_vantage,
                                )
                        },
                ),
                FreeTrialOption(
                    option =
                        when (type) {
                            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY ->
                                stringResource(
                                    Res.string.trial_third_option,
                                )
                            else ->
                                stringResource(
                                    Res.string.trial_third_option_vantage,
                                )
                        },
                ),
                FreeTrialOption(
                    option =
                        when (type) {
                            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY ->
                                stringResource(
                                    Res.string.trial_fotrh_option,
                                )
                            else ->
                                stringResource(
                                    Res.string.trial_fotrh_option_vantage,
                                )
                        },
                ),
                FreeTrialOption(
                    option =
                        when (type) {
                            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY ->
                                stringResource(
                                    Res.string.trial_fifth_option,
                                )
                            else ->
                                stringResource(
                                    Res.string.trial_fifth_option_vantage,
                                )
                        },
                ),
                FreeTrialOption(
                    option =
                        when (type) {
                            SubscriptionType.PREMIUM_MONTHLY, SubscriptionType.PREMIUM_YEARLY ->
                                stringResource(
                                    Res.string.trial_sixth_option,
                                )
                            else ->
                                stringResource(
                                    Res.string.trial_sixth_option_vantage,
                                )
                        },
                ),
            )
        // `weight(1f)` gives the list all height left over after the bottom block is measured.
        // This keeps the button on screen instead of pushing it below the fold.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
            contentAlignment = Alignment.TopCenter,
        ) {
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 18.dp,
                            end = 18.dp,
                        ),
                state = lazyListState,
            ) {
                // Rows appear in this order: the two headlines, `EnjoyTrial`, the six options,
                // then the payment summary with price and dates.
                item {
                    UnlockYourAchievementItem()
                }
                item {
                    WelcomeToGroundItem()
                }

                item {
                    EnjoyTrial(type)
                }
                // The options have no keys, so they are identified by position. That is enough
                // here because the list always has the same six entries in the same order.
                items(freeTrialOptions) { option ->
                    TrialOption(option)
                }
                item {
                    PaymentTrial(type, price, dates)
                }
            }
        }
        // This block sits outside the `LazyColumn`, so it never scrolls with the list.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Remembered so the button keeps its press and ripple state across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Passes the type this composable received, which `TrialStateContent` forwards to
                // `startFreeTrialForType`.
                Button(
                    onClick = {
                        onSubscribe(type)
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                            .height(50.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = md_theme_ground_brand_yellow,
                        ),
                    interactionSource = interactionSource,
                    content = {
                        Text(
                            text =
                                stringResource(
                                    Res.string.start_trial_and_pay,
                                ),
                            fontSize = 18.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight.Medium,
                        )
                    },
                )
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "",
                    modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 12.dp),
                    color = md_theme_ground_universal_white,
                    fontSize = 16.sp,
                    fontFamily = fontFamily,
                )
            }
        }
    }
}

/**
 * Each emission of `uiStateTrial` recomposes this function and picks exactly one branch. Step
 * screens, loading, error and paywall all share the surface set up by the caller.
 */
@Composable
private fun TrialStateContent(
    viewModel: FreeTrialViewModel,
    onPurchaseComplete: (Boolean, Boolean, Boolean) -> Unit,
    onPurchaseFlowStarted: (Boolean, Boolean) -> Unit,
) {
    // Read through a delegated property, so each branch must cast explicitly to reach the
    // subtype's fields.
    val uiStateTrial by viewModel.uiStateTrial.collectAsState()
    when (uiStateTrial) {
        is FreeTrialUiState.Content -> {
            val uiState = uiStateTrial as FreeTrialUiState.Content

            // Keyed on the product id, so the impression is tracked once when `Content` first
            // appears and again only if a new `Content` arrives with a different product id. It
            // also restarts if the flow leaves `Content` and later returns. Plain recompositions
            // with the same id do not track again.
            LaunchedEffect(uiState.productId) {
                viewModel.trackGroundPaywallImpression()
            }
            // Both lambdas capture this composition's `uiState`. A later `Content` emission
            // recomposes and replaces them, so taps always use the latest offer data.
            FreeTrialScreenWithoutSkipContent(
                subScriptionType = uiState.subscriptionType,
                price = uiState.price,
                dates = uiState.endDate,
                onSkipTrial = { type: SubscriptionType ->
                    trackSkipAndProceed(
                        uiState = uiState,
                        viewModel = viewModel,
                        onTrialSkipped = onPurchaseFlowStarted,
                        subscriptionType = type,
                    )
                },
                onSubscribe = { type ->
                    startFreeTrialForType(
                        viewModel = viewModel,
                        uiState = uiState,
                        subscriptionType = type,
                    )
                },
            )
        }

        is FreeTrialUiState.PurchaseComplete -> {
            val state = uiStateTrial as FreeTrialUiState.PurchaseComplete
            // Nothing is drawn for this state. The flags are forwarded in the order
            // fromOnboarding, isGuest, showPostPurchaseSurveyAfterRegistration.
            onPurchaseComplete(
                state.fromOnboarding,
                state.isGuest,
                state.showPostPurchaseSurveyAfterRegistration,
            )
        }

        is FreeTrialUiState.Loading -> {
            LoadingScreen()
        }

        is FreeTrialUiState.Error -> {
            val state = uiStateTrial as FreeTrialUiState.Error
            // Closing the error screen calls `onPurchaseFlowStarted` with the error state's own
            // flags. It calls no tracking, unlike the paywall close button.
            TrialErrorScreen(
                message = state.message,
                subMessage = state.subMessage,
                closeLabel = "Close",
                color = MaterialTheme.colorScheme.onBackground,
            ) {
                onPurchaseFlowStarted(
                    state.fromOnboarding,
                    state.showPostPurchaseSurveyAfterRegistration,
                )
            }
        }

        is FreeTrialUiState.Step1 -> {
            // Each step's action moves the view model to the next step. Step four moves it to
            // `Content`, where the impression tracking above runs.
            TrialScreenStepOne {
                viewModel.goToStepTwo()
            }
        }

        is FreeTrialUiState.Step2 -> {
            TrialScreenStepTwo {
                viewModel.goToStepThree()
            }
        }

        is FreeTrialUiState.Step3 -> {
            TrialScreenStepThree {
                viewModel.goToStepFour()
            }
        }

        is FreeTrialUiState.Step4 -> {
            TrialScreenStepFour {
                viewModel.goToContent()
            }
        }
    }
}

// The two headline rows above EnjoyTrial in the trial list.
@Composable
private fun UnlockYourAchievementItem() {
    // Small 16sp line with 16dp top padding, drawn in the theme's `onBackground` colour.
    Text(
        text = stringResource(Res.string.unlock_free_trial),
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
    )
}

/**
 * Larger headline at 26sp and weight 600, separated from the line above by 8dp.
 */
@Composable
private fun WelcomeToGroundItem() {
    Text(
        text = stringResource(Res.string.welcome_free_trial),
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 26.sp,
        fontWeight = FontWeight(600),
        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
    )
}
