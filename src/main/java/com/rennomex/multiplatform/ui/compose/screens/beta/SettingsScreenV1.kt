/*
 * Renders the settings screen from two flows on MoreViewModel: uiState picks the body (loading,
 * logged out, error or a list of rows), and dialog picks which dialog is drawn over it. Rows in
 * the list are either single SettingsItem entries or SettingsGroupItem groups. A click either
 * calls one of the caller's navigation callbacks or asks the model to change its dialog state, and
 * each click also logs an analytics event through the model. Sign-out and account deletion take
 * more than one step: a row click only opens a dialog, and the dialog's buttons call the model to
 * dismiss it, move to the next dialog or run the action.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.profile.ConfirmDeleteAccountDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.DeleteAccountDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.SignOutDialogCompose
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsGroupOptionV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsOptionWithEditV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsVersionV1Compose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.MoreDialogState
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateMore

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_compact
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_dark_light_system
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_notifs
import obdebex.ground_multiplatform.generated.resources.settings
import obdebex.ground_multiplatform.generated.resources.settings_display_settings_description
import obdebex.ground_multiplatform.generated.resources.settings_edit_action
import obdebex.ground_multiplatform.generated.resources.settings_edit_news_description
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings_description

import kotlinx.collections.immutable.persistentMapOf

/**
 * All navigation leaves through the callbacks, so the caller owns every screen change.
 * onSendLogsClick is optional: when it is null, SEND_LOGS rows are filtered out of every group and
 * never shown.
 */
@Composable
fun SettingsScreenV1(
    model: MoreViewModel,
    onBackClick: () -> Unit,
    onFeedbackClick: (String) -> Unit,
    onTierSelected: (String) -> Unit,
    onManageSubscriptionClick: () -> Unit,
    onLinkClick: (String?, String) -> Unit,
    onSuggestNewsSourceClick: () -> Unit,
    onNotificationSettingsClick: () -> Unit,
    onEditNewsClick: () -> Unit,
    onDisplaySettingsClick: () -> Unit,
    onShareClick: () -> Unit,
    onReviewClick: () -> Unit,
    onTestPushClick: () -> Unit,
    onLoggedOut: () -> Unit,
    onSendLogsClick: ((String) -> Unit)? = null,
) {
    // With the enterAlways behaviour, the top bar collapses as the list scrolls up and comes back
    // on any downward scroll. rememberTopAppBarState keeps the collapse offset across
    // recompositions.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // The nestedScroll modifier passes the LazyColumn's scroll deltas to scrollBehavior. Without
    // it, the collapsing top bar would never receive any scroll and would stay expanded.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SettingsCollapsingTopBarV1Compose(
                title = stringResource(resource = Res.string.settings),
                scrollBehavior = scrollBehavior,
                onNavigateBack = onBackClick,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { values ->
        val state by model.uiState.collectAsState()
        // Both flows are collected inside the Scaffold content. The dialog `when` below the Box is
        // composed after the list, so any dialog is drawn on top of the body.
        val dialogState by model.dialog.collectAsState()
        Box(
            modifier =
                Modifier
                    .padding(values)
                    .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // state is a delegated property, and Kotlin cannot smart-cast those. Rebinding it
            // through let gives a plain local value, so the Error and Content branches can read
            // their fields directly.
            state.let { state ->
                when (state) {
                    // The body is replaced completely for each state. Dialog rendering below still
                    // runs in every state.
                    UiStateMore.Loading -> LoadingScreen()
                    // Runs once when the state becomes LoggedOut, not on every recomposition.
                    UiStateMore.LoggedOut -> LaunchedEffect(Unit) { onLoggedOut() }
                    is UiStateMore.Error ->
                        ErrorScreen(
                            painter = painterResource(resource = state.placeholder),
                            text = state.text,
                            retryText = state.subtext,
                            onRetry = {},
                        )

                    is UiStateMore.Content ->
                        LazyColumn {
                            // Rows have no keys and a null contentType, so every row shares one
                            // content type. The index is read only by the divider rule at the end
                            // of each row.
                            itemsIndexed(
                                items = state.items,
                                contentType = { _, item -> null },
                            ) { index, item ->
                                if (item is SettingsItem) {
                                    // A standalone SettingsItem draws only for these three edit
                                    // entries and for VERSION. Any other menu type draws nothing,
                                    // but the row still gets its divider.
                                    when (item.menuType) {
                                        // Each of the three inner `when` blocks below repeats
                                        // exactly these three cases, so their else branches cannot
                                        // be reached. A type added to this list must also be added
                                        // to all three, or else it throws
                                        // NoWhenBranchMatchedException during composition or on
                                        // click.
                                        MenuType.NOTIFICATION_SETTINGS,
                                        MenuType.EDIT_NEWS,
                                        MenuType.DISPLAY_SETTINGS,
                                        -> SettingsOptionWithEditV1Compose(
                                            title = item.text,
                                            description =
                                                when (item.menuType) {
                                                    // Each edit entry pairs the item's own text as the
                                                    // title with a fixed description chosen by its type.
                                                    MenuType.NOTIFICATION_SETTINGS ->
                                                        stringResource(resource = Res.string.settings_notification_settings_description)

                                                    MenuType.EDIT_NEWS ->
                                                        stringResource(resource = Res.string.settings_edit_news_description)

                                                    MenuType.DISPLAY_SETTINGS ->
                                                        stringResource(resource = Res.string.settings_display_settings_description)

                                                    else -> throw NoWhenBranchMatchedException()
                                                },
                                            label = stringResource(resource = Res.string.settings_edit_action),
                                            icon =
                                                when (item.menuType) {
                                                    // The icon is also chosen by type, not taken from
                                                    // the item.
                                                    MenuType.NOTIFICATION_SETTINGS -> Res.drawable.ic_m_utility_notifs
                                                    MenuType.EDIT_NEWS -> Res.drawable.ic_m_utility_compact
                                                    MenuType.DISPLAY_SETTINGS -> Res.drawable.ic_m_utility_dark_light_system
                                                    else -> throw NoWhenBranchMatchedException()
                                                },
                                            onClick = {
                                                model.logAmplitudeEvent(
                                                    "More-MoreMenuItem",
                                                    persistentMapOf(
                                                        "Item" to
                                                            when (item.menuType) {
                                                                // Analytics names for these rows are fixed per type,
                                                                // unlike group rows, whose names come from their
                                                                // display text.
                                                                MenuType.NOTIFICATION_SETTINGS -> "ManageNotifications"
                                                                MenuType.EDIT_NEWS -> "EditNews"
                                                                MenuType.DISPLAY_SETTINGS -> "DisplaySettings"
                                                                else -> throw NoWhenBranchMatchedException()
                                                            },
                                                    ),
                                                )
                                                when (item.menuType) {
                                                    // The event is logged before navigation, so it is
                                                    // recorded even if the callback leaves the screen.
                                                    MenuType.NOTIFICATION_SETTINGS -> onNotificationSettingsClick()
                                                    MenuType.EDIT_NEWS -> onEditNewsClick()
                                                    MenuType.DISPLAY_SETTINGS -> onDisplaySettingsClick()
                                                    else -> throw NoWhenBranchMatchedException()
                                                }
                                            },
                                        )

                                        // The version row receives the whole item and decides on
                                        // its own what to show.
                                        MenuType.VERSION ->
                                            SettingsVersionV1Compose(
                                                item = item,
                                            )

                                        else -> {}
                                    }
                                } else if (item is SettingsGroupItem) {
                                    // A group row reports clicks back here. Each click is first
                                    // routed by menu type and then logged, for every type
                                    // including unhandled ones, with the item text stripped of
                                    // spaces; for example "Help Center" is logged as "HelpCenter".
                                    SettingsGroupOptionV1Compose(
                                        title = item.title,
                                        // The send-logs entry is hidden when no handler is provided
                                        items = item.items.filter { menuItem ->
                                            !(menuItem.menuType == MenuType.SEND_LOGS && onSendLogsClick == null)
                                        },
                                        sectionIcon = item.sectionIcon,
                                        onItemClick = { menuItem ->
                                            when (menuItem.menuType) {
                                                // When the item has no link, a fixed fallback
                                                // address is passed instead.
                                                MenuType.FEEDBACK ->
                                                    onFeedbackClick(menuItem.link ?: "feedback@mail.example")
                                                // These entries share one handler, which gets the
                                                // item's link, possibly null, and its text.
                                                MenuType.ABOUT,
                                                MenuType.BIAS,
                                                MenuType.TERMS,
                                                MenuType.PRIVACY,
                                                MenuType.HELP,
                                                -> onLinkClick(menuItem.link, menuItem.text)
                                                // Review, share, suggest-source and test-push rows
                                                // call their callbacks with no arguments.
                                                MenuType.REVIEW ->
                                                    onReviewClick()
                                                MenuType.SHARE -> onShareClick()
                                                MenuType.SUGGEST_NEWS_SOURCE -> onSuggestNewsSourceClick()
                                                MenuType.TEST_PUSH -> onTestPushClick()
                                                // Because of the filter above, a SEND_LOGS row only
                                                // exists when the handler is non-null. The safe call
                                                // is a guard, and a missing link becomes an empty
                                                // string.
                                                MenuType.SEND_LOGS -> onSendLogsClick?.invoke(menuItem.link ?: "")
                                                // This only changes the model's dialog state.
                                                // Deletion happens later, through the two dialogs
                                                // handled below.
                                                MenuType.ACCOUNT_DELETE -> model.showAccountDeleteDialog()
                                                // Like deletion, sign-out only opens a dialog here;
                                                // logout runs after the user confirms it.
                                                MenuType.LOGOUT -> model.showSignOutDialog()
                                                else -> Unit
                                            }
                                            model.logAmplitudeEvent(
                                                "More-MoreMenuItem",
                                                persistentMapOf("Item" to menuItem.text.replace(" ", "")),
                                            )
                                        },
                                        onCheckedChange = { menuItem, checked ->
                                            model.invokeItemCheck(menuItem, checked)
                                        },
                                        onGroupedSectionItemClick = {
                                            model.showSubscriptionRequired(
                                                it.menuType,
                                            )
                                        },
                                    )
                                }
                                // No divider after the last two items
                                if (index <= state.items.size - 3) {
                                    // The rule index <= size - 3 gives dividers to rows 0, 1 and 2
                                    // of a five-row list, but not to rows 3 and 4. Lists with two
                                    // rows or fewer get no dividers at all.
                                    HorizontalDivider(
                                        modifier = Modifier,
                                        color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
                                    )
                                }
                            }
                        }
                }
            }
        }

        // Only one dialog shows at a time, chosen by the model's current dialog state. The else
        // branch covers any state that needs no dialog.
        when (dialogState) {
            // On confirm, the dialog is dismissed before logout is called. A resulting LoggedOut
            // state then triggers onLoggedOut through the body above.
            MoreDialogState.SignOut -> {
                SignOutDialogCompose(
                    onDismiss = model::dismissSignOutDialog,
                    onConfirm = {
                        model.dismissSignOutDialog()
                        model.logout()
                    },
                )
            }

            // First step of deletion: dismissing cancels it, while onDismissed calls
            // confirmAccountDeleteDisclaimer so the model can move on.
            MoreDialogState.AccountDeleteDisclaimer -> {
                DeleteAccountDialogCompose(
                    onDismiss = model::dismissAccountDeleteDialog,
                    onDismissed = model::confirmAccountDeleteDisclaimer,
                )
            }

            // Second step: cancel backs out through the model, and confirm calls
            // confirmAccountDelete.
            MoreDialogState.AccountDeleteConfirmation -> {
                ConfirmDeleteAccountDialogCompose(
                    onCancel = model::dismissAccountDeleteConfirmation,
                    onConfirm = model::confirmAccountDelete,
                )
            }

            is MoreDialogState.Subscription -> {
                // An explicit cast is needed because dialogState is delegated and cannot be
                // smart-cast. onConfirm forwards the string it gets straight to onTierSelected.
                SubscriptionRequiredDialogCompose(
                    required = (dialogState as MoreDialogState.Subscription).subscription,
                    onDismiss = model::dismissSubscriptionDialog,
                    onConfirm = onTierSelected,
                    onAction = onManageSubscriptionClick,
                )
            }

            else -> {}
        }
    }
}
