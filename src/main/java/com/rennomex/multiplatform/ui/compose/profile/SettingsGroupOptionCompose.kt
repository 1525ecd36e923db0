/*
 * Renders one titled group of settings rows, picking a row composable for each item by its
 * menuType and optionally ending the group with a divider. Every row's callbacks go through small
 * private forwarders that invoke the caller's nullable lambdas, so a handler the caller leaves out
 * turns that interaction into a no-op. Switch rows send their toggle to onToggle and their tap to
 * onClick. Navigable rows pass onActionClick as the row's onClick and the caller's onClick as
 * onLockedClick. VERSION rows get no callbacks.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font

/**
 * Items render in list order with no keys, so a repeated item appears twice and an empty list
 * leaves just the title and the optional divider; all three handlers default to null.
 */
@Composable
fun SettingsGroupOptionCompose(
    title: String,
    items: List<SettingsItem>,
    showDivider: Boolean,
    onActionClick: ((SettingsItem) -> Unit)? = null,
    onToggle: ((SettingsItem, Boolean) -> Unit)? = null,
    onClick: ((SettingsItem) -> Unit)? = null
) {
    // The colorScheme lookups below (background, onBackground, outlineVariant) are made inside
    // this theme wrapper.
    GroundKmpAppTheme {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(top = 25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // spacedBy adds 8dp between the title, each row and the divider. Adding the title's
            // 8dp bottom padding gives 16dp under the heading, and adding the divider's 16dp top
            // padding gives 24dp above the line.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
            ) {
                // The 14dp start and end padding matches the divider's inset, so the heading and
                // the rule line up at both edges.
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 8.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily(Font(Res.font.sohne))
                    )
                )

                // The same item fields map onto every row type: unlocked decides whether the
                // switch shows or the row is navigable, and special decides whether the badge
                // shows.
                items.forEach { item ->
                    when (item.menuType) {
                        // Unlike the other switch rows, this one passes a null subtitle, so the
                        // item's description is never shown; a null value shows as unchecked.
                        MenuType.COMPACT_CARDS -> SettingsOptionWithSwitchCompose(
                            title = item.text,
                            subtitle = null,
                            isChecked = item.value ?: false,
                            hasSwitch = item.unlocked,
                            hasBadge = item.special,
                            onCheckedChange = { isOn -> onCompactCardsToggle(onToggle, item, isOn) },
                            onClick = { onCompactCardsClick(onClick, item) }
                        )

                        // A null value falls back to false, so an item with no stored state shows
                        // an unchecked switch.
                        MenuType.AUTO_TRANSLATE -> SettingsOptionWithSwitchCompose(
                            title = item.text,
                            subtitle = item.description,
                            isChecked = item.value ?: false,
                            hasSwitch = item.unlocked,
                            hasBadge = item.special,
                            onCheckedChange = { isOn -> onAutoTranslateToggle(onToggle, item, isOn) },
                            onClick = { onAutoTranslateClick(onClick, item) }
                        )

                        // The row's onClick goes to the caller's onActionClick and its
                        // onLockedClick goes to the caller's onClick. The caller's onClick
                        // therefore gets both switch-row taps and these locked-row taps, and it
                        // only gets the SettingsItem to tell them apart.
                        MenuType.LANGUAGE -> SettingsOptionCompose(
                            title = item.text,
                            subtitle = item.description,
                            isNavigable = item.unlocked,
                            showBadge = item.special,
                            onClick = { onLanguageActionClick(onActionClick, item) },
                            onLockedClick = { onLanguageClick(onClick, item) }
                        )

                        // Wired the same way as the LANGUAGE row: onActionClick for the row's
                        // onClick, onClick for its locked tap.
                        MenuType.NIGHT_MODE -> SettingsOptionCompose(
                            title = item.text,
                            subtitle = item.description,
                            isNavigable = item.unlocked,
                            showBadge = item.special,
                            onClick = { onNightModeActionClick(onActionClick, item) },
                            onLockedClick = { onNightModeClick(onClick, item) }
                        )

                        // Same split as LANGUAGE and NIGHT_MODE; only the forwarder pair differs.
                        MenuType.BIAS_COLOR -> SettingsOptionCompose(
                            title = item.text,
                            subtitle = item.description,
                            isNavigable = item.unlocked,
                            showBadge = item.special,
                            onClick = { onBiasColorActionClick(onActionClick, item) },
                            onLockedClick = { onBiasColorClick(onClick, item) }
                        )

                        // Switch row with a subtitle, built like AUTO_TRANSLATE: a toggle reaches
                        // onToggle with the new state, and a tap reaches onClick.
                        MenuType.HIDE_PAYWALLS -> SettingsOptionWithSwitchCompose(
                            title = item.text,
                            subtitle = item.description,
                            isChecked = item.value ?: false,
                            hasSwitch = item.unlocked,
                            hasBadge = item.special,
                            onCheckedChange = { isOn -> onHidePaywallsToggle(onToggle, item, isOn) },
                            onClick = { onHidePaywallsClick(onClick, item) }
                        )

                        // Same wiring as HIDE_PAYWALLS, with its own forwarder pair.
                        MenuType.HIDE_READ_STORIES -> SettingsOptionWithSwitchCompose(
                            title = item.text,
                            subtitle = item.description,
                            isChecked = item.value ?: false,
                            hasSwitch = item.unlocked,
                            hasBadge = item.special,
                            onCheckedChange = { isOn -> onHideReadStoriesToggle(onToggle, item, isOn) },
                            onClick = { onHideReadStoriesClick(onClick, item) }
                        )

                        // Only the item's text is shown here; description, value, unlocked,
                        // special and all handlers are ignored. Any menuType not listed falls to
                        // the generic navigable row below, which uses the default forwarder pair.
                        MenuType.VERSION -> VersionOptionCompose(text = item.text)

                        else -> SettingsOptionCompose(
                            title = item.text,
                            subtitle = item.description,
                            isNavigable = item.unlocked,
                            showBadge = item.special,
                            onClick = { onDefaultActionClick(onActionClick, item) },
                            onLockedClick = { onDefaultClick(onClick, item) }
                        )
                    }
                }

                // When showDivider is false nothing follows the last row, so no spacing is added
                // after it either.
                if (showDivider) {
                    // fillMaxWidth applies after the padding, so the 1dp line spans the full width
                    // minus 14dp on each side.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(start = 14.dp, end = 14.dp, top = 16.dp)
                            .fillMaxWidth()
                            .height(1.dp)
                            .align(Alignment.CenterHorizontally),
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                }
            }
        }
    }
}

/**
 * Each toggle forwarder passes the item and the switch's new state unchanged; if onToggle is null,
 * the safe call skips it and nothing happens.
 */
private fun onCompactCardsToggle(onToggle: ((SettingsItem, Boolean) -> Unit)?, item: SettingsItem, isOn: Boolean) {
    onToggle?.invoke(item, isOn)
}

/**
 * Each click forwarder calls the caller's onClick with the tapped item, or does nothing when
 * onClick is null.
 */
private fun onCompactCardsClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}

private fun onAutoTranslateToggle(onToggle: ((SettingsItem, Boolean) -> Unit)?, item: SettingsItem, isOn: Boolean) {
    onToggle?.invoke(item, isOn)
}

private fun onAutoTranslateClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}

/**
 * The action forwarders are called from the navigable rows' onClick and hand the item to
 * onActionClick if it was supplied.
 */
private fun onLanguageActionClick(onActionClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onActionClick?.invoke(item)
}

/**
 * Called through a navigable row's onLockedClick, so it shares the caller's onClick with the
 * switch rows' taps.
 */
private fun onLanguageClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}

private fun onNightModeActionClick(onActionClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onActionClick?.invoke(item)
}

private fun onNightModeClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}

private fun onBiasColorActionClick(onActionClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onActionClick?.invoke(item)
}

private fun onBiasColorClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}

/**
 * Apart from its call site, this forwarder's body is the same as every other toggle forwarder.
 */
private fun onHidePaywallsToggle(onToggle: ((SettingsItem, Boolean) -> Unit)?, item: SettingsItem, isOn: Boolean) {
    onToggle?.invoke(item, isOn)
}

private fun onHidePaywallsClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}

/**
 * The toggle forwarder for HIDE_READ_STORIES; a null onToggle drops the new state without effect.
 */
private fun onHideReadStoriesToggle(onToggle: ((SettingsItem, Boolean) -> Unit)?, item: SettingsItem, isOn: Boolean) {
    onToggle?.invoke(item, isOn)
}

private fun onHideReadStoriesClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}

/**
 * Used only by the fallback branch, for menuTypes without a dedicated case.
 */
private fun onDefaultActionClick(onActionClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onActionClick?.invoke(item)
}

/**
 * The fallback's locked tap also goes to the caller's shared onClick.
 */
private fun onDefaultClick(onClick: ((SettingsItem) -> Unit)?, item: SettingsItem) {
    onClick?.invoke(item)
}
