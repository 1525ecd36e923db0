/*
 * Builds the profile tab: a Scaffold whose top bar style follows the model's showV1TopBar flag,
 * and whose body turns the model's UI state into a loading, empty or error screen or into a lazy
 * list of profile, group and settings rows. Row clicks travel up from ProfileList through
 * UserProfileList to ProfileScreen, which records a page name on the model and then calls the
 * matching navigation callback. Clicks on locked rows go to the model's displayDialogForItem
 * instead, and the model's separate dialog flow then decides whether a SubscriptionRequired dialog
 * is drawn over the list.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.TobBarLegacyCompose
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.compose.profile.SettingsGroupOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.UserProfileOption
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.ProfileItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.extensions.ScrollToTopOnEvent
import com.rennomex.multiplatform.ui.extensions.rememberForeverLazyListState
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateProfile

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_settings
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_settings_v1
import obdebex.ground_multiplatform.generated.resources.nav_profile
import obdebex.ground_multiplatform.generated.resources.settings_blindspot_reddit
import obdebex.ground_multiplatform.generated.resources.settings_blindspot_twitter

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Settings button for either top bar style. It reads two model flags: showV1TopBar picks the icon
 * and the button background, and hasSpecial adds a small badge dot.
 */
@Composable
fun SettingsProfileTopBarIcon(
    model: ProfileViewModel,
    onSettingsClick: () -> Unit
) {
    // Both values are collected as Compose state, so a change in either model flow recomposes the
    // button and badge.
    val hasSpecial by model.hasSpecial.collectAsState()
    val showV1TopBar by model.showV1TopBar.collectAsState()

    // The Box sizes itself to the 30dp button, which lets the badge below align to the button's
    // top-right corner.
    Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
        // The click tells the model first and only then calls the caller's navigation, so
        // settingsClicked always runs before onSettingsClick.
        IconButton(
            onClick = {
                model.settingsClicked()
                onSettingsClick()
            },
            modifier = Modifier
                .size(30.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = if (showV1TopBar) {
                    // The V1 bar gets no filled circle behind the icon; the legacy bar uses
                    // primaryContainer.
                    Color.Transparent
                } else {
                    MaterialTheme.colorScheme.primaryContainer
                }
            )
        ) {
            Icon(
                painter = painterResource(
                    resource = if (showV1TopBar) {
                        Res.drawable.ic_m_utility_settings_v1
                    } else {
                        Res.drawable.ic_m_settings
                    }
                ),
                contentDescription = "Localized description",
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
        // The dot is declared after the IconButton, so it is drawn on top of it.
        if (hasSpecial) {
            Box(
                Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(md_theme_ground_brand_yellow)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Renders a mixed list by checking each element's runtime type. ProfileItem, SettingsGroupItem and
 * SettingsItem each get their own composable, and any other type takes up a slot but draws
 * nothing. Callbacks are nullable and are simply not called when absent. For a single
 * SettingsItem, unlocked rows send their click to onMenuItemClick and locked rows send it to
 * onItemClick.
 */
@Composable
fun ProfileList(
    state: LazyListState,
    list: List<Any>,
    onManageAccount: (() -> Unit)? = null,
    onSubscriptionChoice: ((Boolean, Boolean) -> Unit)? = null,
    onMenuItemClick: ((SettingsItem) -> Unit)? = null,
    onToggle: ((SettingsItem, Boolean) -> Unit)? = null,
    onItemClick: ((SettingsItem) -> Unit)? = null
) {
    LazyColumn(state = state) {
        itemsIndexed(list) { index, item ->
            when (item) {
                is ProfileItem -> {
                    UserProfileOption(
                        item,
                        accountClick = onSubscriptionChoice,
                        clickHandler = onManageAccount
                    )
                }

                is SettingsGroupItem -> {
                    // A null group title is shown as an empty string. The divider is dropped only
                    // when this group is the last element of the whole list; for example, with 4
                    // elements, a group at index 3 has no divider but a group at index 2 does.
                    SettingsGroupOptionCompose(
                        title = item.title ?: "",
                        items = item.items,
                        showDivider = index != list.count() - 1,
                        onActionClick = onMenuItemClick,
                        onToggle = onToggle,
                        onClick = onItemClick
                    )
                }

                is SettingsItem -> SettingsOptionCompose(
                    title = item.text,
                    subtitle = item.description,
                    isNavigable = item.unlocked,
                    showBadge = item.special,
                    onClick = {
                        onMenuItemClick?.invoke(item)
                    },
                    onLockedClick = {
                        onItemClick?.invoke(item)
                    }
                )

                else -> {
                    // Do nothing
                }
            }
        }
        // A trailing spacer is added after all rows, even when the list is empty.
        item {
            spacerContent()
        }
    }
}

/**
 * Chooses what the profile body shows from the model's uiState. It also wraps two callbacks:
 * manage-account clicks are tracked on the model before the caller is called, and locked-item
 * clicks go only to the model.
 */
@Composable
fun UserProfileList(
    values: PaddingValues,
    model: ProfileViewModel,
    onFeedback: ((String, AuthUser) -> Unit)? = null,
    onManageAccount: (() -> Unit)? = null,
    onSubscriptionChoice: ((Boolean, Boolean) -> Unit)? = null,
    onMenuItemClick: ((SettingsItem) -> Unit)? = null,
    onToggle: ((SettingsItem, Boolean) -> Unit)? = null,
    state: LazyListState = rememberForeverLazyListState(key = "Profile")
) {
    // Each new uiState value recomposes the whole body, so switching between loading, content and
    // error replaces the screen.
    val uiState by model.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .padding(values),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentV1 draws nothing here, although the divider below is still drawn.
        when (val data = uiState) {
            UiStateProfile.Loading -> {
                LoadingScreen()
            }

            is UiStateProfile.Empty -> {
                EmptyScreen(
                    painter = painterResource(data.placeholder),
                    text = data.text,
                )
            }

            is UiStateProfile.Content -> {
                // onItemClick never reaches the caller; locked rows only ask the model to show a
                // dialog, which ProfileScreen observes.
                ProfileList(
                    state = state,
                    list = data.items,
                    onManageAccount = {
                        model.trackManageAccount()
                        onManageAccount?.invoke()
                    },
                    onSubscriptionChoice = onSubscriptionChoice,
                    onMenuItemClick = onMenuItemClick,
                    onToggle = onToggle,
                    onItemClick = {
                        model.displayDialogForItem(it)
                    }
                )
            }

            is UiStateProfile.Error -> {
                // The retry action passes the configured feedback address and the current user to
                // onFeedback. If onFeedback is null, retry does nothing.
                ErrorScreen(
                    modifier = Modifier
                        .fillMaxWidth(),
                    painter = painterResource(data.placeholder),
                    text = data.text,
                    retryText = data.subtext
                )
                {
                    coroutineScope.launch {
                        onFeedback?.invoke(data.configuration.feedbackEmail, data.user)
                    }
                }
            }

            is UiStateProfile.ContentV1 -> {
                // Do nothing
            }
        }
        // The divider is declared last and aligned to the top, so it lies over the first pixel of
        // whatever state is shown, in every state.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.TopCenter),
            color = MaterialTheme.colorScheme.outlineVariant
        )
    }
}

/**
 * Entry composable for the profile tab. It wires the scroll-aware top bar, keeps the list position
 * under the "Profile" key, scrolls to the top when the model emits on scrollToTopEvents, and turns
 * each menu type into an analytics call and then a navigation callback.
 */
@Composable
internal fun ProfileScreen(
    model: ProfileViewModel,
    insets: WindowInsets? = null,
    onManageAccount: () -> Unit,
    onSettingsClick: () -> Unit,
    onRemoveSources: () -> Unit,
    onRecent: () -> Unit,
    onSaved: () -> Unit,
    onRedeemCode: () -> Unit,
    onInvite: () -> Unit,
    onFeedback: (String, AuthUser) -> Unit,
    onBlindspotLink: (String, String) -> Unit,
    onManageSubscription: (String) -> Unit,
    onSignUp: () -> Unit,
    onDialogConfirm: () -> Unit
) {
    val topAppBarState = rememberTopAppBarState()
    // With the enterAlways behaviour the bar hides while content scrolls up and comes back on any
    // downward scroll. It only works because its nestedScrollConnection is attached to the
    // Scaffold below.
    val scrollBehaviour = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)
    val showV1TopBar by model.showV1TopBar.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The same key as UserProfileList's default, and the state is passed down explicitly, so the
    // scroll-to-top handler and the list act on one state object.
    val listState = rememberForeverLazyListState(key = "Profile")

    ScrollToTopOnEvent(
        state = listState,
        flow = model.scrollToTopEvents
    )

    // When insets is null, the Scaffold falls back to its default content insets.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
        topBar = {
            if (showV1TopBar) {
                // Both bar styles host the same settings icon and share one scroll behaviour, so
                // switching style keeps the collapse state.
                TobBarV1Compose(
                    title = stringResource(Res.string.nav_profile),
                    scrollBehavior = scrollBehaviour,
                    actionContent = { SettingsProfileTopBarIcon(model, onSettingsClick) },
                )
            } else {
                TobBarLegacyCompose(
                    screenTitle = stringResource(Res.string.nav_profile),
                    behavior = scrollBehaviour,
                    actions = { SettingsProfileTopBarIcon(model, onSettingsClick) }
                )
            }
        },
        contentWindowInsets = insets ?: ScaffoldDefaults.contentWindowInsets
    ) { values ->
        val dialog by model.dialog.collectAsState()

        UserProfileList(
            values = values,
            model = model,
            onFeedback = onFeedback,
            onManageAccount = onManageAccount,
            onSubscriptionChoice = { isRecurring, isAuthenticated ->
                if (isRecurring && isAuthenticated) {
                    // Only a recurring and authenticated choice leads to sign-up; every other
                    // combination, for example (true, false), opens subscription management with
                    // "premium".
                    model.trackOpenPage("SignUp")
                    onSignUp.invoke()
                } else {
                    model.trackOpenPage("ManageSubscription")
                    onManageSubscription.invoke("premium")
                }
            },
            onMenuItemClick = { item ->
                when (item.menuType) {
                    MenuType.RECENT -> {
                        // The page name is the row text with spaces removed, so a row titled
                        // "Saved Articles" is tracked as "SavedArticles".
                        model.trackOpenPage(item.text.removeSpaces())
                        onRecent.invoke()
                    }

                    MenuType.SAVED -> {
                        model.trackOpenPage(item.text.removeSpaces())
                        onSaved.invoke()
                    }

                    MenuType.REMOVE_SOURCES -> {
                        model.trackOpenPage("ManageSourcesAndTopics")
                        onRemoveSources.invoke()
                    }

                    // Both code-related menu types lead to the same redeem screen under one
                    // tracked page name.
                    MenuType.REDEEM_CODE, MenuType.REFERAL_CODE -> {
                        model.trackOpenPage("RedeemOfferCode")
                        onRedeemCode.invoke()
                    }

                    MenuType.REFERAL_INVITE -> {
                        model.trackOpenPage("Invite")
                        onInvite.invoke()
                    }

                    MenuType.BLINDSPOT_TWITTER -> {
                        model.trackOpenPage("TwitterBlindspotter")
                        // getString is a suspend call, so the link callback runs in a coroutine.
                        // The page is tracked even when the item has no link, in which case
                        // nothing opens.
                        coroutineScope.launch {
                            item.link?.let {
                                onBlindspotLink(
                                    it,
                                    getString(Res.string.settings_blindspot_twitter)
                                )
                            }
                        }
                    }

                    MenuType.BLINDSPOT_REDDIT -> {
                        model.trackOpenPage("RedditBlindspotter")
                        coroutineScope.launch {
                            item.link?.let {
                                onBlindspotLink(it, getString(Res.string.settings_blindspot_reddit))
                            }
                        }
                    }

                    else -> {
                        // Do nothing
                    }
                }
            },
            state = listState
        )

        // Only a SubscriptionRequired value shows a dialog. Dismissing it calls clearDialogs on
        // the model, and the dialog can be cancelled only while the V1 top bar is active.
        when (val data = dialog) {
            is SubscriptionRequired -> SubscriptionRequiredDialogCompose(
                required = data,
                onDismiss = model::clearDialogs,
                onConfirm = onManageSubscription,
                onAction = onDialogConfirm,
                cancelable = showV1TopBar
            )

            else -> {
                // do nothing
            }
        }
    }
}

/**
 * Removes only plain space characters; tabs and other whitespace stay.
 */
private fun String.removeSpaces() = replace(" ", "")
