/*
 * Renders a general settings section: a title followed by switch rows for compact cards, hiding
 * paywalls and hiding read stories. Each row takes its checked state from the GeneralItem, its
 * locked state from PaidFeatureStorage through isUnLocked, and its highlight from Preferences
 * through isSpecial. Flipping a switch forwards the new value to the matching
 * GeneralSettingsListener method, and the unlock callback asks the listener to unlock that row's
 * MenuType. Storage, preferences and listener may all be null, and the helpers below turn a null
 * into false or into no call.
 */
package com.rennomex.more.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R
import com.rennomex.more.domain.GeneralItem
import com.rennomex.more.domain.MenuType
import com.rennomex.more.listener.GeneralSettingsListener
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.Preferences

@Composable
fun GeneralOption(
    item: GeneralItem,
    storage: PaidFeatureStorage?,
    preferences: Preferences?,
    listener: GeneralSettingsListener?
) {
    Box(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.spacedBy(
                1.dp, Alignment.CenterVertically
            ), horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.general_title_dialog),
                modifier = Modifier.padding(start = 14.dp, bottom = 8.dp),
                style = TextStyle(
                    color = colorResource(R.color.textColor),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(R.font.universal_sans_800))
                )
            )

            // COMPACT_CARDS has no branch in isUnLocked, so this row is always unlocked whatever
            // the storage holds. Unlike the next two rows, its highlight is not cleared when the
            // switch is on.
            SettingsOptionWithSwitch(
                text = stringResource(R.string.settings_compact_cards),
                null,
                checked = item.compactCards,
                unlocked = isUnLocked(MenuType.COMPACT_CARDS, storage),
                isSpecial = isSpecial(MenuType.COMPACT_CARDS, preferences),
                action = { compactCardsChanged(listener, it) },
                unlock = { unlockCompactCards(listener) }
            )
            // The highlight is shown only while the option is off. For example, with the
            // preference flag true and hidePaywalls true, isSpecial is true but the row is passed
            // false.
            SettingsOptionWithSwitch(
                text = stringResource(R.string.settings_hide_paywalls),
                null,
                checked = item.hidePaywalls,
                unlocked = isUnLocked(MenuType.HIDE_PAYWALLS, storage),
                isSpecial = isSpecial(MenuType.HIDE_PAYWALLS, preferences) && !item.hidePaywalls,
                action = { hidePaywallsChanged(listener, it) },
                unlock = { unlockHidePaywalls(listener) }
            )
            // The same rule applies here: the highlight needs the preference flag and an unchecked
            // switch, and the row is locked unless the "filterViewed" feature is enabled.
            SettingsOptionWithSwitch(
                text = stringResource(R.string.settings_hide_read_stories),
                null,
                checked = item.hideReadStories,
                unlocked = isUnLocked(MenuType.HIDE_READ_STORIES, storage),
                isSpecial = isSpecial(MenuType.HIDE_READ_STORIES, preferences) && !item.hideReadStories,
                action = { hideReadStoriesChanged(listener, it) },
                unlock = { unlockHideReadStories(listener) }
            )
        }
    }
}

/**
 * These helpers keep the switch lambda's implicit name it as their parameter and do nothing when
 * the listener is null.
 */
private fun compactCardsChanged(listener: GeneralSettingsListener?, it: Boolean) {
    listener?.compactCardsEnabled(it)
}

private fun hidePaywallsChanged(listener: GeneralSettingsListener?, it: Boolean) {
    listener?.hidePaywallsEnabled(it)
}

private fun unlockHidePaywalls(listener: GeneralSettingsListener?) {
    listener?.unlockOption(MenuType.HIDE_PAYWALLS)
}

private fun hideReadStoriesChanged(listener: GeneralSettingsListener?, it: Boolean) {
    listener?.hideReadStoriesEnabled(it)
}

private fun unlockCompactCards(listener: GeneralSettingsListener?) {
    listener?.unlockOption(MenuType.COMPACT_CARDS)
}

private fun unlockHideReadStories(listener: GeneralSettingsListener?) {
    listener?.unlockOption(MenuType.HIDE_READ_STORIES)
}

/**
 * Maps each of the three general rows to its own preference key. The == true comparison turns a
 * null preferences into false, so with no preferences no row is highlighted. Any other MenuType is
 * never special.
 */
fun isSpecial(menuType: MenuType, preferences: Preferences?): Boolean {
    return when (menuType) {
        MenuType.HIDE_PAYWALLS -> preferences?.getBooleanValue("filterPaywalls", true) == true
        MenuType.HIDE_READ_STORIES -> preferences?.getBooleanValue("hide_read_stories_feature", true) == true
        MenuType.COMPACT_CARDS -> preferences?.getBooleanValue("compact_cards_feature", true) == true
        else -> false
    }
}

/**
 * A row counts as unlocked only when the named paid feature exists and its enabled flag is true. A
 * null storage or a null feature yields false. HIDE_PAYWALLS reads the same key string,
 * "filterPaywalls", that isSpecial reads from Preferences, but from this separate store. Types
 * without a branch, COMPACT_CARDS included, fall to else and are always unlocked.
 */
fun isUnLocked(menuType: MenuType, paidFeatureStorage: PaidFeatureStorage?): Boolean {
    return when (menuType) {
        MenuType.REMOVE_SOURCES -> paidFeatureStorage?.getFeature("blockedSourceLimit")?.enabled == true
        MenuType.HIDE_PAYWALLS -> paidFeatureStorage?.getFeature("filterPaywalls")?.enabled == true
        MenuType.HIDE_READ_STORIES -> paidFeatureStorage?.getFeature("filterViewed")?.enabled == true
        else -> true
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun GeneralOptionPreview() {
    // With all options off and null collaborators, the paywall and read-stories rows preview as
    // locked, no row is highlighted, and taps call nothing.
    GeneralOption(GeneralItem(
        hidePaywalls = false,
        hideReadStories = false,
        compactCards = false,
    ), null, null, null)
}
