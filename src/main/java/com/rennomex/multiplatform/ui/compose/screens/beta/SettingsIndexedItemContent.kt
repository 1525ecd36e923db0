/*
 * Renders one row of a lazy settings list by index: a single settings entry, a group of entries,
 * or an invite-friends banner, followed by a divider for all but the final rows. Callers build one
 * instance and call Content from each lazy item slot. The constructor carries every callback and
 * the view model, so row code needs no other state. Click handlers are wrapped in remembered
 * objects keyed on their inputs, so recomposition reuses the same handler until a key changes.
 * Group rows route their clicks through SettingsItemClickHandler.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.settings.SettingsAccountOptionWithActionsV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsGroupOptionV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsInviteFriendsBannerV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsOptionWithEditV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsVersionV1Compose
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsInviteFriendsBannerItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSettings
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource

/**
 * Content indexes into items, but the divider check measures the list inside settings, so the two
 * must line up index by index for dividers to land on the right rows.
 */
internal class SettingsIndexedItemContent(
    private val items: List<Any>,
    private val onMenuItemClick: (item: SettingsItem, type: SettingsContentType) -> Unit,
    private val onAccountActionSelected: (UserAccountActionOption) -> Unit,
    private val preferences: AppPreferences,
    private val coroutineScope: CoroutineScope,
    private val model: SettingsViewModel,
    private val onFeedback: (email: String, user: AuthUser) -> Unit,
    private val onLinkClick: (url: String?, title: String) -> Unit,
    private val onReview: () -> Unit,
    private val onShare: () -> Unit,
    private val onSuggestNewsSource: () -> Unit,
    private val onTestPush: () -> Unit,
    private val onSendLogs: ((String) -> Unit)?,
    private val onInviteFriends: () -> Unit,
    private val settings: UiStateSettings,
) {
    /**
     * Draws the row at index and then, depending on its position, a divider. The index must be
     * valid for items, or the lookup throws.
     */
    @Composable
    fun Content(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Elements of any other type draw nothing here but still go through the divider check
        // below.
        when (item) {
            is SettingsItem -> {
                // Both lookups use the entry's menuType. A null from either sends the entry to the
                // fallback branch below.
                val menuType = settingsContentType(item.menuType)
                val itemIcon = settingsContentIcon(item.menuType)

                if (menuType != null && itemIcon != null) {
                    // Keyed on the callback, the entry and its type, so the same click object
                    // survives recomposition and is rebuilt only when one of these changes.
                    val onSettingsMenuItemClick = remember(onMenuItemClick, item, menuType) {
                        MenuItemClickAction(
                            onMenuItemClick = onMenuItemClick,
                            item = item,
                            type = menuType,
                        )
                    }
                    // ACCOUNT rows also get the account action options and the selection callback.
                    // Every other mapped type uses the plain edit-style row.
                    if (item.menuType == MenuType.ACCOUNT) {
                        SettingsAccountOptionWithActionsV1Compose(
                            title = item.text,
                            id = settingsContentDescription(item.menuType),
                            actionType = stringResource(settingsContentActionText(item.menuType)),
                            itemIcon = itemIcon,
                            accountActionOptions = item.accountActions,
                            onClick = onSettingsMenuItemClick,
                            onAccountActionSelected = onAccountActionSelected,
                        )
                    } else {
                        SettingsOptionWithEditV1Compose(
                            title = item.text,
                            id = settingsContentDescription(item.menuType),
                            actionType = stringResource(settingsContentActionText(item.menuType)),
                            itemIcon = itemIcon,
                            onClick = onSettingsMenuItemClick,
                        )
                    }
                } else {
                    // Only VERSION has a fallback rendering. Any other unmapped type draws nothing
                    // but may still get a divider.
                    when (item.menuType) {
                        MenuType.VERSION -> {
                            SettingsVersionV1Compose(item)
                        }

                        else -> {}
                    }
                }
            }

            is SettingsGroupItem -> {
                // The keys cover every value the handler captures, so a new handler is built
                // whenever any of them changes.
                val handleMenuItemClick = remember(
                    coroutineScope,
                    model,
                    preferences,
                    onFeedback,
                    onLinkClick,
                    onReview,
                    onShare,
                    onSuggestNewsSource,
                    onTestPush,
                    onSendLogs,
                ) {
                    SettingsItemClickHandler(
                        scope = coroutineScope,
                        onLinkClick = onLinkClick,
                        onReview = onReview,
                        onShare = onShare,
                        onSuggestNewsSource = onSuggestNewsSource,
                        onTestPush = onTestPush,
                        onSendLogs = onSendLogs,
                        model = model,
                        preferences = preferences,
                        onFeedback = onFeedback,
                    )
                }
                // Check changes and subscription prompts depend only on the view model, so these
                // are keyed on model alone.
                val handleItemCheckChange = remember(model) {
                    ItemCheckChangeHandler(model)
                }
                val onSubscriptionRequired = remember(model) {
                    SubscriptionRequiredHandler(model)
                }
                SettingsGroupOptionV1Compose(
                    title = item.title,
                    items = item.items.filter {
                        // Hides SEND_LOGS entries when no log callback is given, so the group
                        // never shows an entry whose tap would do nothing.
                        !(it.menuType == MenuType.SEND_LOGS && onSendLogs == null)
                    },
                    sectionIcon = item.sectionIcon,
                    onItemClick = handleMenuItemClick,
                    onItemCheckChange = handleItemCheckChange,
                    onSubscriptionRequired = onSubscriptionRequired,
                )
            }

            is SettingsInviteFriendsBannerItem -> {
                // Rebuilt only when the model or the invite callback changes.
                val inviteFriendsClick = remember(model, onInviteFriends) {
                    InviteMenuClickAction(model, onInviteFriends)
                }
                SettingsInviteFriendsBannerV1Compose(item, inviteFriendsClick)
            }
        }

        // No divider below the last two items
        val lastIndex = (settings as UiStateSettings.AllContent).items.lastIndex - 2
        // settings must be AllContent, or the cast above throws. For example, with 10 items
        // lastIndex is 9 - 2 = 7, so indices 0 to 7 get a divider and 8 and 9 do not. With 2 or
        // fewer items the bound is negative and no row gets one.
        if (index <= lastIndex) {
            val ghostFreeDivider = MaterialTheme.getGroundColors().strokes_opaque_stroke_min_0d7
            HorizontalDivider(
                modifier = Modifier,
                color = ghostFreeDivider,
            )
        }
    }
}
