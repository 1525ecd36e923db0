/*
 * Renders a subscription profile screen from a view model's state. UserSubscriptionScreen collects
 * the view model's state flow, wraps it in the app theme and hands the current value to
 * UserSubscriptionScreenContent. That function draws a pinned top bar with a back button and
 * divider, then picks a body by state variant: LoadingScreen, a lazy list with one row per option,
 * or ErrorScreen. Every user action is routed through the optional actions callback, so with a
 * null callback the screen renders but taps do nothing. The preview feeds a fixed Content state
 * holding one option of each of the four handled types.
 */
package com.rennomex.subscription.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.actions.UserSubscriptionProfileActions
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.subscription.R
import com.rennomex.subscription.domain.UserHelpOption
import com.rennomex.subscription.domain.UserRegisterAccountOption
import com.rennomex.subscription.domain.UserRestoreSubscriptionOption
import com.rennomex.subscription.domain.UserSubscriptionOption
import com.rennomex.subscription.viewmodel.SubscriptionProfileViewModel
import com.rennomex.subscription.viewmodel.UiStateUserSubscription

/**
 * Displays the subscription profile screen for the UI state of [viewModel].
 */
@Composable
fun UserSubscriptionScreen(
    viewModel: SubscriptionProfileViewModel,
    actionsCallback: UserSubscriptionProfileActions? = null
) {
    // collectAsState subscribes to the flow for as long as this composable is in the composition
    // and triggers recomposition on each new value; the `by` delegate reads the latest value.
    val uiState by viewModel.uiState.collectAsState()
    GroundKmpAppTheme {
        // The callback is passed through unchanged, so a null default here makes every button in
        // the content a no-op.
        UserSubscriptionScreenContent(uiState, actionsCallback)
    }
}

/**
 * The two preview annotations render the same content twice, once in day mode and once in night
 * mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(backgroundColor = 0, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun UserSubscriptionScreenPreview() {
    GroundKmpAppTheme {
        // With isGuest set to true, a tap on this row in the content would go to registerAccount
        // rather than openProfile.
        val userRegisterAccountOption =
            UserRegisterAccountOption(
                isGuest = true,
                text = stringResource(R.string.user_subscription_no_subscription_title),
            )
        // The preview builds a Content state by hand instead of using a view model, and passes a
        // null callback, so nothing in it reacts to clicks.
        UserSubscriptionScreenContent(
            subscription = UiStateUserSubscription.Content(
                listOf(
                    userRegisterAccountOption,
                    UserSubscriptionOption(
                        id = "User Id",
                        avatar = "",
                        buttonText = stringResource(R.string.explore_pro_cta),
                        guestOrFree = true,
                        manageString = null,
                        plans = emptyList(),
                    ),
                    UserRestoreSubscriptionOption(
                        text = stringResource(R.string.user_subscription_get_pro_title),
                    ),
                    UserHelpOption(
                        text = stringResource(R.string.profile_help_description),
                        linkText = stringResource(R.string.profile_help),
                        link = "https://gold.google.com",
                    ),
                )
            ),
            actionsCallback = null,
        )
    }
}

/**
 * Draws the whole screen for one state value and maps each tap to one method of the actions
 * callback.
 */
@Composable
internal fun UserSubscriptionScreenContent(
    subscription: UiStateUserSubscription,
    actionsCallback: UserSubscriptionProfileActions? = null
) {
    // The pinned behavior keeps the bar in place while still tracking scroll so it can switch to
    // scrolledContainerColor; both colors below use the same resource, so no color change is
    // visible. rememberTopAppBarState keeps that scroll state across recompositions.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The nestedScroll modifier forwards scroll events from the LazyColumn to the bar's scroll
    // behavior; without it the bar never learns the list has scrolled.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Box {
                CenterAlignedTopAppBar(
                    title = { MySubscriptionTitleLambda.instance.Content() },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                actionsCallback?.onBackPressed()
                            },
                            modifier =
                                Modifier
                                    .padding(start = 5.dp)
                                    .size(30.dp),
                            colors =
                                IconButtonDefaults.iconButtonColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                                ),
                        ) {
                            // The arrow is tinted with onPrimary and drawn over the button's
                            // primaryContainer background, with a 3 dp start padding inside the 30
                            // dp button.
                            Icon(
                                painter = painterResource(R.drawable.ic_arrow_back),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 3.dp),
                                tint = MaterialTheme.colorScheme.onPrimary,
                            )
                        }
                    },
                    colors =
                        TopAppBarDefaults.topAppBarColors(
                            containerColor = colorResource(R.color.interfaceBackground),
                            scrolledContainerColor = colorResource(R.color.interfaceBackground),
                            titleContentColor = MaterialTheme.colorScheme.onPrimary,
                        ),
                    scrollBehavior = scrollBehavior,
                )
                // Aligning to BottomCenter inside the Box lays the 1 dp divider over the bottom
                // edge of the app bar instead of stacking it below.
                HorizontalDivider(
                    modifier =
                        Modifier
                            .padding(top = 12.dp)
                            .height(1.dp)
                            .align(Alignment.BottomCenter),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // Loading is matched by equality, while Content and Error are matched by type
                // because they carry data.
                when (subscription) {
                    UiStateUserSubscription.Loading -> LoadingScreen()

                    is UiStateUserSubscription.Content -> {
                        // No keys are given, so each row's identity is its position in the list.
                        LazyColumn {
                            // forEach runs inside the LazyColumn builder and adds one lazy item
                            // per element; an element matching none of the four types below adds
                            // no row.
                            subscription.items.forEach { item ->
                                when (item) {
                                    is UserSubscriptionOption -> {
                                        // Here `item { }` is the LazyListScope function, while
                                        // `item` inside the lambda is the forEach element, already
                                        // smart-cast to the matched type.
                                        item {
                                            UserSubscriptionOptionCompose(
                                                item,
                                                {
                                                    // This option always triggers subscribeOrChangePlan,
                                                    // whatever plans or button text it holds.
                                                    actionsCallback?.subscribeOrChangePlan()
                                                },
                                            )
                                        }
                                    }

                                    is UserRegisterAccountOption -> {
                                        item {
                                            UserRegisterAccountOptionCompose(
                                                item,
                                                click = {
                                                    if (item.isGuest) {
                                                        actionsCallback?.registerAccount()
                                                    } else {
                                                        actionsCallback?.openProfile()
                                                    }
                                                },
                                            )
                                        }
                                    }

                                    is UserRestoreSubscriptionOption -> {
                                        item {
                                            UserRestoreSubscriptionOptionCompose(
                                                item,
                                                {
                                                    actionsCallback?.restoreSubscription()
                                                },
                                            )
                                        }
                                    }

                                    is UserHelpOption -> {
                                        item {
                                            // openHelp receives whatever value
                                            // UserHelpOptionCompose passes to its click lambda.
                                            UserHelpOptionCompose(
                                                item,
                                                click = { actionsCallback?.openHelp(it) },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is UiStateUserSubscription.Error -> {
                        // placeholder is read as a drawable resource id, subtext becomes the retry
                        // button label, and the retry action calls openFeedbackPage.
                        ErrorScreen(
                            painter = painterResource(subscription.placeholder),
                            text = subscription.text,
                            retryText = subscription.subtext,
                            onRetry = {
                                actionsCallback?.openFeedbackPage()
                            },
                        )
                    }
                }
            }
        },
    )
}
