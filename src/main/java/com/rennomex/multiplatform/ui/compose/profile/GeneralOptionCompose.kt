/*
 * Renders the general settings section of the profile screen: a heading, a compact-cards switch
 * row, hide-paywalls and hide-read-stories switch rows shown only when their GeneralItem fields
 * are non-null, and a manage-sources navigation row gated by item.manageSourcesTopics. isUnLocked
 * turns PaidFeatureStorage flags into whether each row gets a switch or is navigable. isSpecial
 * reads AppPreferences to seed each switch row's new-feature badge. Toggles and unlock taps go to
 * GeneralSettingsListener through safe calls, so a null listener makes them no-ops.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.profile.GeneralItem
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.listener.GeneralSettingsListener
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.general_title_dialog
import obdebex.ground_multiplatform.generated.resources.settings_compact_cards
import obdebex.ground_multiplatform.generated.resources.settings_hide_paywalls
import obdebex.ground_multiplatform.generated.resources.settings_hide_read_stories
import obdebex.ground_multiplatform.generated.resources.settings_remove_sources
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Checked values are read from item, not held locally, so they change only when the caller passes
 * a new item. Because the badge state is keyed on item, a new item also recomputes the badges from
 * preferences. A badge cleared by a toggle therefore returns with the next item unless the stored
 * preference has changed.
 */
@Composable
fun GeneralOptionCompose(
    item: GeneralItem,
    storage: PaidFeatureStorage?,
    preferences: AppPreferences?,
    listener: GeneralSettingsListener?
) {
    // The new-feature badge of each row: reset to the stored "_feature" preference whenever item
    // changes, cleared after the first toggle; with no preferences no badge shows.
    val compactCardsSwitch =
        remember(item) { mutableStateOf(isSpecial(MenuType.COMPACT_CARDS, preferences)) }
    // Shown only when the preference allows it and item.hideReadStories is false or null.
    val blockedStorySwitch =
        remember(item) { mutableStateOf(if (isSpecial(MenuType.HIDE_READ_STORIES, preferences)) !(item.hideReadStories ?: false) else false) }
    // Same as the read-stories badge: shown when the preference allows it and item.hidePaywalls is
    // not true.
    val blockedPaywallSwitch =
        remember(item) { mutableStateOf(if (isSpecial(MenuType.HIDE_PAYWALLS, preferences)) !(item.hidePaywalls ?: false) else false) }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            Text(
                text = stringResource(Res.string.general_title_dialog),
                style = TextStyle(
                    fontFamily = FontFamily(
                        Font(Res.font.sohne)
                    ),
                    fontWeight = FontWeight(800),
                    fontSize = 24.sp,
                    color = MaterialTheme.colorScheme.onBackground
                ),
                modifier = Modifier.padding(start = 14.dp, bottom = 8.dp)
            )

            // Always shown, and isUnLocked returns true for COMPACT_CARDS, so hasSwitch is always
            // true here. A toggle clears the badge locally before notifying the listener, so it
            // clears even with a null listener.
            SettingsOptionWithSwitchCompose(
                title = stringResource(Res.string.settings_compact_cards),
                subtitle = null,
                isChecked = item.compactCards,
                hasSwitch = isUnLocked(MenuType.COMPACT_CARDS, storage),
                hasBadge = compactCardsSwitch.value,
                onCheckedChange = { enabled ->
                    compactCardsSwitch.value = false
                    listener?.compactCardsEnabled(enabled)
                },
                onClick = {
                    listener?.unlockOption(MenuType.COMPACT_CARDS)
                }
            )

            // A null hidePaywalls omits the row entirely. Inside the branch, the elvis on
            // isChecked only converts the nullable type.
            if (item.hidePaywalls != null) {
                SettingsOptionWithSwitchCompose(
                    title = stringResource(Res.string.settings_hide_paywalls),
                    subtitle = null,
                    isChecked = item.hidePaywalls ?: false,
                    hasSwitch = isUnLocked(MenuType.HIDE_PAYWALLS, storage),
                    hasBadge = blockedPaywallSwitch.value,
                    onCheckedChange = { enabled ->
                        blockedPaywallSwitch.value = false
                        listener?.hidePaywallsEnabled(enabled)
                    },
                    onClick = {
                        listener?.unlockOption(MenuType.HIDE_PAYWALLS)
                    }
                )
            }

            // Mirrors the paywall row. Its badge comes from "hide_read_stories_feature" and its
            // unlock state from the "filterViewed" paid feature.
            if (item.hideReadStories != null) {
                SettingsOptionWithSwitchCompose(
                    title = stringResource(Res.string.settings_hide_read_stories),
                    subtitle = null,
                    isChecked = item.hideReadStories ?: false,
                    hasSwitch = isUnLocked(MenuType.HIDE_READ_STORIES, storage),
                    hasBadge = blockedStorySwitch.value,
                    onCheckedChange = { enabled ->
                        blockedStorySwitch.value = false
                        listener?.hideReadStoriesEnabled(enabled)
                    },
                    onClick = {
                        listener?.unlockOption(MenuType.HIDE_READ_STORIES)
                    }
                )
            }

            // Unlike the switch rows, this row never shows a badge. It routes normal and locked
            // taps to separate callbacks, and isNavigable depends on the "blockedSourceLimit"
            // feature flag.
            if (item.manageSourcesTopics) {
                SettingsOptionCompose(
                    title = stringResource(Res.string.settings_remove_sources),
                    subtitle = null,
                    isNavigable = isUnLocked(MenuType.REMOVE_SOURCES, storage),
                    showBadge = false,
                    onClick = {
                        listener?.manageSourcesTopics()
                    },
                    onLockedClick = {
                        listener?.unlockOption(MenuType.REMOVE_SOURCES)
                    }
                )
            }
        }
    }
}

@Composable
@Preview
fun GeneralOptionPreview() {
    GroundKmpAppTheme {
    }
}


/**
 * Returns the stored boolean for the type's key, defaulting to true when unset, so a badge shows
 * until something stores false under that key. Null preferences, or any MenuType other than the
 * three listed, give false. For example, HIDE_PAYWALLS with nothing stored under "filterPaywalls"
 * returns true. That key has no "_feature" suffix and matches the paid-feature name.
 */
fun isSpecial(menuType: MenuType, preferences: AppPreferences?): Boolean {
    return when (menuType) {
        MenuType.COMPACT_CARDS -> preferences?.getBoolean("compact_cards_feature", true) ?: false
        MenuType.HIDE_READ_STORIES -> preferences?.getBoolean("hide_read_stories_feature", true)
            ?: false

        MenuType.HIDE_PAYWALLS -> preferences?.getBoolean("filterPaywalls", true) ?: false
        else -> false
    }
}

/**
 * COMPACT_CARDS and any unlisted type are always unlocked. The three paid types need a stored
 * feature whose enabled is true; a null storage or a missing feature gives false. For example,
 * getFeature("filterViewed") returning enabled = false gives the hide-read-stories row hasSwitch =
 * false.
 */
fun isUnLocked(menuType: MenuType, paidFeatureStorage: PaidFeatureStorage?): Boolean {
    return when (menuType) {
        MenuType.COMPACT_CARDS -> true
        MenuType.HIDE_PAYWALLS -> paidFeatureStorage?.getFeature("filterPaywalls")?.enabled ?: false
        MenuType.HIDE_READ_STORIES -> paidFeatureStorage?.getFeature("filterViewed")?.enabled
            ?: false

        MenuType.REMOVE_SOURCES -> paidFeatureStorage?.getFeature("blockedSourceLimit")?.enabled
            ?: false

        else -> true
    }
}
