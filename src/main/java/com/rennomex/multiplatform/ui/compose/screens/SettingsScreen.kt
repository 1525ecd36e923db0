/*
 * Renders the settings screen: a pinned top bar over a lazy list of settings groups and single
 * items, driven by the uiState and dialog flows of MoreViewModel. SettingsScreen collects both
 * flows. From uiState it picks loading, error, content or logged-out output, and from dialogState
 * it draws at most one dialog. Row clicks come back from SettingsList through callbacks, and
 * SettingsScreen maps each MenuType either to a navigation callback or to a model dialog request,
 * then logs one analytics event. Localized strings load on a background dispatcher through
 * rememberSettingsScreenStrings, and the content list waits for them before it is shown.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.profile.ConfirmDeleteAccountDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.DeleteAccountDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsBiasColorDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsGroupOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsNightModeDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsTranslationLanguageDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.SignOutDialogCompose
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.isFollowSystemSupported
import com.rennomex.multiplatform.ui.viewmodel.MoreDialogState
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateMore

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.settings
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.subscribe_hide_read_stories_description_text
import obdebex.ground_multiplatform.generated.resources.subscribe_hide_sources_with_paywall_description_text

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.rememberResourceEnvironment
import org.jetbrains.compose.resources.stringResource

import unnamed.SettingsStrings

/**
 * Draws a heterogeneous list in which each entry is a SettingsGroupItem or a SettingsItem, checked
 * with is. Any other type matches no branch and renders nothing. All callbacks are optional, so a
 * null callback turns the matching click into a no-op through the safe calls.
 */
@Composable
internal fun SettingsList(
    state: LazyListState,
    list: List<Any>,
    onItemCheck: ((SettingsItem, Boolean) -> Unit)? = null,
    onItemClick: ((SettingsItem) -> Unit)? = null,
    onItemSecondaryClick: ((SettingsItem) -> Unit)? = null,
    showSendLogs: Boolean = false
) {
    LazyColumn(
        state = state
    ) {
        // itemsIndexed supplies the index so a group can tell whether it is the last entry of the
        // whole list, not just the last group.
        itemsIndexed(list) { index, item ->
            when(item) {
                is SettingsGroupItem -> {
                    // The third argument is false only for the entry at index list.size - 1. For
                    // example, with three entries, indices 0 and 1 get true and index 2 gets
                    // false.
                    SettingsGroupOptionCompose(
                        item.title.orEmpty(),
                        item.items.filter { it.menuType != MenuType.SEND_LOGS || showSendLogs },
                        index != list.size-1,
                        onItemSecondaryClick,
                        onItemCheck,
                        onItemClick
                    )
                }
                is SettingsItem -> {
                    // For an ungrouped row, onClick is routed to onItemSecondaryClick and
                    // onLockedClick to onItemClick. SettingsScreen relies on this split:
                    // onItemSecondaryClick runs the per-type actions, while onItemClick only opens
                    // the premium flow.
                    SettingsOptionCompose(
                        title = item.text,
                        subtitle = item.description,
                        isNavigable = item.unlocked,
                        showBadge = item.special,
                        onClick = {
                            onItemSecondaryClick?.invoke(item)
                        },
                        onLockedClick = {
                            onItemClick?.invoke(item)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Preview data mixes two groups and one ungrouped item. The group at index 1 is not the list's
 * last entry (the ungrouped item is, at index 2), so both groups get true for the last-entry
 * argument.
 */
@PreviewLightDark
@Composable
private fun SettingsListPreview() {
    // The null in the third SettingsItem is a positional argument after named ones. It is valid
    // only because it sits in its declared position, so it must stay there if the parameter order
    // changes.
    val list = listOf(
        SettingsGroupItem(
            title = "Preferences", items = listOf(
                SettingsItem(menuType = MenuType.ALERTS, text = "News Alerts", unlocked = true),
                SettingsItem(
                    menuType = MenuType.NIGHT_MODE,
                    text = "Night Mode",
                    description = "Follow system",
                    unlocked = true
                )
            )
        ),
        SettingsGroupItem(
            title = "Support", items = listOf(
                SettingsItem(menuType = MenuType.FEEDBACK, text = "Feedback & Support"),
                SettingsItem(
                    menuType = MenuType.HELP,
                    text = "Help"
                )
            )
        ),
        SettingsItem(
            menuType = MenuType.NIGHT_MODE,
            text = "An item without a group",
            description = "This is a description",
            unlocked = false,
            special = true,
            null,
            value = false
        )
    )
    // A plain rememberLazyListState is used here, since a preview needs no scroll position kept
    // beyond its own composition.
    val state = rememberLazyListState()

    // Empty lambdas make every row interactive without side effects. showSendLogs keeps its
    // default false, so no SEND_LOGS row would appear even if one were present.
    SettingsList(
        state = state,
        list = list,
        onItemCheck = { _, _ -> },
        onItemClick = {},
        onItemSecondaryClick = {}
    )
}

/**
 * Entry composable for the settings screen. All navigation and platform actions go out through the
 * callback parameters, and state changes go through model. When onSendLogsClick is null, the
 * SEND_LOGS rows are hidden: see showSendLogs below.
 */
@Composable
internal fun SettingsScreen(
    model: MoreViewModel,
    onBackClick: () -> Unit,
    onFeedbackEmail: (String) -> Unit,
    onPremiumClick: (titleText: String, key: String?) -> Unit,
    onNightModeChanged: (Int) -> Unit,
    onLinkClick: (String?, String) -> Unit,
    onSuggestNewsSourceClick: () -> Unit,
    onAlertsClick: () -> Unit,
    onShareClick: () -> Unit,
    onReviewClick: () -> Unit,
    onTestPushClick: () -> Unit,
    onLoggedOut: () -> Unit,
    onSendLogsClick: ((String) -> Unit)? = null
) {
    // The behavior is shared by the top bar and the Scaffold's nestedScroll modifier. List
    // scrolling reaches the bar only through that nested scroll connection.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // This value is null until the background load finishes. It is read both by the title and by
    // the Content branch.
    val strings = rememberSettingsScreenStrings()

    model.logoutService.Register()

    Scaffold(
        modifier = Modifier.nestedScroll(behavior.nestedScrollConnection),
        topBar = {
            Box {
                // containerColor and scrolledContainerColor are the same, so scrolling under the
                // pinned bar causes no visible color change.
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = strings?.titleText ?: "",
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 22.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = FontFamily(Font(Res.font.sohne)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { onBackClick() },
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .size(30.dp),
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                            ),
                        ) {
                            // The icon's content description is the localized back string, which
                            // gives the small 30dp button an accessible label.
                            Icon(
                                painter = painterResource(Res.drawable.ic_m_back_icon),
                                contentDescription = stringResource(Res.string.back),
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    scrollBehavior = behavior
                )
                // The divider sits inside the same Box and is aligned to its bottom edge, so it
                // overlays the bottom of the app bar instead of taking a slot in the Scaffold.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(1.dp)
                        .align(Alignment.BottomCenter),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background

    ) { padding ->
        val uiState by model.uiState.collectAsState()
        // dialogState is collected separately from uiState. That way a dialog can open or close
        // without changing which main content is shown, and null means no dialog.
        val dialogState by model.dialog.collectAsState()
        // The scope is tied to this composition, so a coroutine launched from the retry action is
        // cancelled if the screen leaves composition.
        val scope = rememberCoroutineScope()
        val state = rememberForeverLazyListState(key = "Settings")

        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // result is a local val, which lets each branch smart-cast to its subtype and read
            // fields such as placeholder, text, subtext and items.
            when (val result = uiState) {
                is UiStateMore.Loading -> LoadingScreen()
                is UiStateMore.Error -> {
                    // The error subtext is shown as the retry button label.
                    ErrorScreen(
                        painter = painterResource(result.placeholder),
                        text = result.text,
                        retryText = result.subtext,
                        onRetry = {
                            scope.launch {
                                val config = model.getConfig()
                                onFeedbackEmail(config.feedbackEmail)
                            }
                        }
                    )
                }

                is UiStateMore.Content -> {
                    // Content waits for the strings because the premium click handlers need
                    // paywallText and label. Until they load, LoadingScreen is shown even though
                    // the list data is ready. The null check also smart-casts strings inside the
                    // lambdas below.
                    if (strings != null) {
                        // The same remembered list state is passed on every recomposition. This
                        // keeps the scroll position while uiState emits new Content items.
                        SettingsList(
                            state = state,
                            list = result.items,
                            onItemCheck = { item, checked -> model.invokeItemCheck(item, checked) },
                            onItemClick = { menuItem ->
                                when (menuItem.menuType) {
                                    // Reached through onItemClick, which for ungrouped rows is the
                                    // locked-click path. Both premium types pass the key "premium"
                                    // and differ only in the description string.
                                    MenuType.HIDE_PAYWALLS -> {
                                        onPremiumClick(
                                            strings.paywallText,
                                            "premium"
                                        )
                                    }

                                    // Uses the label string (the hide-read-stories description) as
                                    // the title text for the premium flow.
                                    MenuType.HIDE_READ_STORIES -> {
                                        onPremiumClick(
                                            strings.label,
                                            "premium"
                                        )
                                    }

                                    else -> {}
                                }
                            },
                            onItemSecondaryClick = { menuItem ->
                                var event = persistentMapOf<String, String>()
                                val removeSpaces = removeSpaces(menuItem.text)
                                when (menuItem.menuType) {
                                    // A fresh empty persistent map is built on each click. Each
                                    // branch may replace it with a single Item entry, and that
                                    // entry is logged after the when. This branch uses the fixed
                                    // value "Mode" instead of the row text.
                                    MenuType.NIGHT_MODE -> {
                                        event = event.put("Item", "Mode")
                                        model.showNightModeDialog()
                                    }

                                    // Only asks the model to show the sign-out dialog. The logout
                                    // itself happens later, in the dialog's onConfirm.
                                    MenuType.LOGOUT -> {
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                        model.showSignOutDialog()
                                    }

                                    // The row's link may be null. It is passed through unchanged,
                                    // with the row text as the second argument.
                                    MenuType.HELP -> {
                                        onLinkClick(menuItem.link, menuItem.text)
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                    }

                                    // BIAS and HELP both pass the link and text to onLinkClick.
                                    // They differ only in whether the event is recorded before or
                                    // after the callback, which does not change what gets logged.
                                    MenuType.BIAS -> {
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                        onLinkClick(menuItem.link, menuItem.text)
                                    }

                                    // The event value comes from removeSpaces, so a row titled
                                    // "About Us" would log "AboutUs".
                                    MenuType.ABOUT -> {
                                        onLinkClick(menuItem.link, menuItem.text)
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                    }

                                    // Uses the row's link as the feedback address when present and
                                    // otherwise falls back to a fixed address. The analytics value
                                    // is the constant "Feedback", not the row text.
                                    MenuType.FEEDBACK -> {
                                        onFeedbackEmail(menuItem.link ?: "feedback@app.example")
                                        event = event.put(
                                            "Item",
                                            "Feedback"
                                        )
                                    }

                                    // The analytics property is the row text with spaces removed.
                                    MenuType.SHARE -> {
                                        onShareClick()
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                    }

                                    // Same pattern as SHARE: the callback runs, then the row text
                                    // without spaces is logged.
                                    MenuType.SUGGEST_NEWS_SOURCE -> {
                                        onSuggestNewsSourceClick()
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                    }

                                    // Uses a fixed "Review" value, so the logged name does not
                                    // change if the row text is localized.
                                    MenuType.REVIEW -> {
                                        onReviewClick()
                                        event = event.put("Item", "Review")
                                    }

                                    // No Item property is added here. The analytics event below is
                                    // still sent, but with an empty property map.
                                    MenuType.TEST_PUSH -> {
                                        onTestPushClick()
                                    }

                                    // SEND_LOGS rows are only shown when onSendLogsClick is
                                    // non-null, and the safe call covers the case anyway. A null
                                    // link becomes an empty string.
                                    MenuType.SEND_LOGS -> {
                                        onSendLogsClick?.invoke(menuItem.link.orEmpty())
                                    }

                                    // Opens alerts through the callback and logs the row text
                                    // without spaces, for example "News Alerts" becomes
                                    // "NewsAlerts".
                                    MenuType.ALERTS -> {
                                        onAlertsClick()
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                    }

                                    // Only opens the dialog. The chosen color is applied in the
                                    // BiasColor dialog handler below.
                                    MenuType.BIAS_COLOR -> {
                                        event = event.put("Item", "BiasBarColour")
                                        model.showBiasColorDialog()
                                    }

                                    // Logs the constant "TermsAndConditions" instead of the row
                                    // text.
                                    MenuType.TERMS -> {
                                        event = event.put("Item", "TermsAndConditions")
                                        onLinkClick(menuItem.link, menuItem.text)
                                    }

                                    // Same as BIAS: the event is recorded first, then the link
                                    // opens.
                                    MenuType.PRIVACY -> {
                                        event = event.put(
                                            "Item",
                                            removeSpaces
                                        )
                                        onLinkClick(menuItem.link, menuItem.text)
                                    }

                                    // No Item property is set, so the language row also logs an
                                    // event with empty properties.
                                    MenuType.LANGUAGE -> {
                                        model.showLanguageDialog()
                                    }

                                    // Starts the account deletion flow, which continues through
                                    // the AccountDeleteDisclaimer and AccountDeleteConfirmation
                                    // dialog states handled below.
                                    MenuType.ACCOUNT_DELETE -> {
                                        event = event.put("Item", "AccountDeletion")
                                        model.showAccountDeleteDialog()
                                    }

                                    else -> {}
                                }

                                model.logAmplitudeEvent(
                                    event = "More-MoreMenuItem",
                                    properties = event
                                )
                            },
                            showSendLogs = onSendLogsClick != null
                        )
                    } else LoadingScreen()
                }

                is UiStateMore.LoggedOut -> {
                    // Runs once when the state becomes LoggedOut, not on every recomposition.
                    LaunchedEffect(Unit) {
                        // The effect is disposed when uiState leaves LoggedOut. If the state later
                        // becomes LoggedOut again, the effect is created anew and onLoggedOut runs
                        // again.
                        onLoggedOut()
                    }
                }
            }
        }

        // This is drawn after the content Box inside the Scaffold body, so any dialog appears over
        // whatever uiState shows. Each dialog's dismiss callback goes back to the model, which is
        // expected to update dialogState.
        when (dialogState) {
            // Both buttons are bound as method references, so the dialog only reports the choice
            // and the model decides the next state.
            MoreDialogState.AccountDeleteConfirmation -> {
                ConfirmDeleteAccountDialogCompose(
                    onCancel = model::dismissAccountDeleteConfirmation,
                    onConfirm = model::confirmAccountDelete
                )
            }

            // The disclaimer's onDismissed goes to confirmAccountDeleteDisclaimer, while onDismiss
            // cancels. The model moves between the two deletion dialogs.
            MoreDialogState.AccountDeleteDisclaimer -> {
                DeleteAccountDialogCompose(
                    onDismiss = model::dismissAccountDeleteDialog,
                    onDismissed = model::confirmAccountDeleteDisclaimer
                )
            }

            // The selected index is applied first, and the dialog is closed after that.
            MoreDialogState.BiasColor -> {
                SettingsBiasColorDialogCompose(
                    onDismiss = model::dismissBiasColorDialog,
                    onColorSelected = { index ->
                        model.changeBiasColorScheme(index)
                        model.dismissBiasColorDialog()
                    }
                )
            }

            // The follow-system option is shown only where isFollowSystemSupported returns true.
            // The chosen index goes to the caller's onNightModeChanged before the dialog is
            // dismissed.
            MoreDialogState.NightMode -> {
                SettingsNightModeDialogCompose(
                    showFollowSystem = isFollowSystemSupported(),
                    onDismiss = model::dismissNightModeDialog,
                    onSelect = { index ->
                        onNightModeChanged(index)
                        model.dismissNightModeDialog()
                    }
                )
            }

            // The dialog is dismissed before logout is called. Logout leads to the LoggedOut
            // branch above, which calls onLoggedOut.
            MoreDialogState.SignOut -> {
                SignOutDialogCompose(
                    onDismiss = model::dismissSignOutDialog,
                    onConfirm = { model.dismissSignOutDialog(); model.logout() }
                )
            }

            // Only a dismiss handler is supplied. Any language choice is handled inside the dialog
            // composable itself.
            MoreDialogState.TranslationLanguage -> {
                SettingsTranslationLanguageDialogCompose(
                    onDismiss = model::dismissLanguageDialog
                )
            }

            is MoreDialogState.Subscription -> {
                // Not needed
            }

            // A null dialog state draws nothing, which is the normal state when no dialog is open.
            null -> {

            }
        }
    }
}

/**
 * Returns null on the first composition and the loaded SettingsStrings once the coroutine
 * finishes. Keying on the resource environment restarts the load when the environment changes, for
 * example when the locale changes.
 */
@Composable
private fun rememberSettingsScreenStrings(): SettingsStrings? {
    // The environment is remembered so that the produceState key stays stable across
    // recompositions until resources actually change.
    val environment = rememberResourceEnvironment()
    return produceState<SettingsStrings?>(
        initialValue = null,
        key1 = environment,
    ) {
        // The three getString lookups run sequentially on the Default dispatcher. value is
        // assigned only once all three have finished, so callers never see a partially filled
        // object.
        value = withContext(Dispatchers.Default) {
            // titleText feeds the top bar, while paywallText and label feed the two premium click
            // branches in SettingsScreen.
            SettingsStrings(
                titleText = getString(environment, Res.string.settings),
                paywallText = getString(
                    environment,
                    Res.string.subscribe_hide_sources_with_paywall_description_text
                ),
                label = getString(
                    environment,
                    Res.string.subscribe_hide_read_stories_description_text
                )
            )
        }
    }.value
}

/**
 * Removes only the space character, not tabs or other whitespace. For example, "Feedback &
 * Support" becomes "Feedback&Support", and an empty string stays empty.
 */
private fun removeSpaces(str: String): String {
    return str.replace(" ", "")
}
