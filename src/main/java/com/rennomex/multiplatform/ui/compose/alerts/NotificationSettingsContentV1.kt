/*
 * Renders a scrollable notification settings screen as one LazyColumn with these items in order: a
 * master toggle, an optional permission card, a frequency picker, and two collapsible sections of
 * switch rows. The screen keeps no settings of its own, only its expand and "see more" flags.
 * Every choice goes up through a callback, and the caller passes the new values back in. One
 * enablement flag, derived from the permission card and the master option, mutes and disables the
 * frequency, featured and topic rows. A shared blocked message sends taps on those disabled rows
 * to onBlocked instead of acting on them.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.GroundSwitch
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption

import obdebex.ground_multiplatform.generated.resources.*

private val switchRowHeight = 28.dp

/**
 * A fixed key lets this item keep its identity while the optional permission card above it comes
 * and goes. Its index then shifts by one, but its key does not, so code using the list state can
 * still find it.
 */
const val SUBSCRIBED_TOPICS_ITEM_KEY = "notification-settings-subscribed-topics"

/**
 * The negative vertical offset nudges the chevron up 2dp from where the centred title row would
 * otherwise place it.
 */
private val chevronOffsetY = (-2).dp

/**
 * The v1 notification settings screen body. Layout:
 * - master notifications row (from [masterOption]),
 * - optional permission card, shown when [showPermissionCard], with title/description chosen per
 *   [permissionGranted] and [declineCount],
 * - Notifications frequency list (from [frequencies]),
 * - Featured section, which hosts the last 24h and Daily news update switches,
 * - "Subscribed topics" section which hosts a list of subscribed topic switches.
 */
@Composable
fun NotificationSettingsContentV1(
    showPermissionCard: Boolean,
    permissionGranted: Boolean,
    declineCount: Int,
    frequencies: List<SelectionOption>,
    dailyUpdate: DailyUpdateOption,
    topics: List<Interest>,
    masterOption: SelectionOption,
    last24Checked: Boolean,
    showLast24: Boolean,
    onBlocked: (String) -> Unit,
    onPermissionRequest: () -> Unit,
    onPermissionSettings: () -> Unit,
    onDailyUpdateTime: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onTopicToggle: (String, Boolean) -> Unit = { _, _ -> },
    onFrequencySelect: (String) -> Unit = {},
    onDailyUpdateToggle: (Boolean) -> Unit = {},
    onMasterToggle: (Boolean) -> Unit = {},
    onLast24Toggle: (Boolean) -> Unit = {},
    state: LazyListState = rememberLazyListState(),
) {
    // These flags use rememberSaveable so they survive recreation of the screen. They are local UI
    // state and never reach the callbacks. Both sections start expanded and the full topic list
    // starts hidden.
    val featuredExpanded = rememberSaveable { mutableStateOf(true) }
    val subscribedExpanded = rememberSaveable { mutableStateOf(true) }
    val showAllTopics = rememberSaveable { mutableStateOf(false) }

    // Rows below the master row are interactive only with no permission card and the master option
    // on. For example, with the card hidden and the master off the flag is false, so those rows
    // render muted and their taps take the blocked path.
    val sectionsEnabled = !showPermissionCard && masterOption.isSelected
    // The blocked message exists only while the permission card shows. When rows are disabled only
    // because the master toggle is off, blockedValue is null and taps on those rows do nothing.
    val blockedValue = if (showPermissionCard) stringResource(Res.string.permisssion_please_enable_notifications) else null

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = state,
    ) {
        // The master row is always the first item and ignores sectionsEnabled, since it is the
        // control that changes that flag.
        item {
            MasterRowV1(
                option = masterOption,
                permissionDenied = showPermissionCard,
                permissionGranted = permissionGranted,
                onSettings = onPermissionSettings,
                onEnable = onPermissionRequest,
                onToggle = onMasterToggle,
            )
        }

        // This item is added only conditionally, which moves the position of every keyless item
        // after it by one.
        if (showPermissionCard) {
            item {
                PermissionCardV1(
                    permissionGranted = permissionGranted,
                    declineCount = declineCount,
                    onRequest = onPermissionRequest,
                    onSettings = onPermissionSettings,
                )
            }
        }

        // Frequency options share the section flag and blocked message, so a tap while disabled
        // reports the blocked message rather than a selection.
        item {
            FrequencyRow(
                options = frequencies,
                enabled = sectionsEnabled,
                blockedValue = blockedValue,
                onBlocked = onBlocked,
                onSelect = onFrequencySelect,
            )
        }

        // The header flips featuredExpanded locally. The trailing lambda is composed only while
        // the section is expanded, so collapsed rows are not in the composition at all.
        item {
            SectionRow(
                title = stringResource(Res.string.notification_settings_v1_featured),
                subtitle = stringResource(resource = Res.string.notification_settings_v1_featured_description),
                expanded = featuredExpanded.value,
                enabled = sectionsEnabled,
                onToggle = { featuredExpanded.value = it },
            ) {

                // The last-24 switch and its divider appear or vanish together, so the daily
                // update row never gets a stray divider above it.
                if (showLast24) {
                    SwitchRow(
                        title = stringResource(Res.string.notification_settings_v1_the_last_24),
                        subtitle = stringResource(Res.string.notification_settings_v1_the_last_24_description),
                        checked = last24Checked,
                        enabled = sectionsEnabled,
                        blockedValue = blockedValue,
                        onBlocked = onBlocked,
                        onCheckedChange = onLast24Toggle,
                    )

                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
                    )
                }

                // The daily update row is always present in this section, whatever showLast24 is.
                DailyUpdateRow(
                    option = dailyUpdate,
                    enabled = sectionsEnabled,
                    blockedValue = blockedValue,
                    onBlocked = onBlocked,
                    onToggle = onDailyUpdateToggle,
                    onTimeChange = onDailyUpdateTime,
                )

            }
        }

        // Same structure as the featured section, but keyed so the topics block is addressable by
        // SUBSCRIBED_TOPICS_ITEM_KEY.
        item(key = SUBSCRIBED_TOPICS_ITEM_KEY) {
            SectionRow(
                title = stringResource(Res.string.notification_settings_v1_subscribed_topics),
                subtitle = stringResource(Res.string.notification_settings_v1_subscribed_topics_description),
                expanded = subscribedExpanded.value,
                enabled = sectionsEnabled,
                onToggle = { subscribedExpanded.value = it },
            ) {

                // An empty topic list shows a spacer and a centred placeholder instead of rows. No
                // "see more" button is possible in this branch.
                if (topics.isEmpty()) {
                        Spacer(modifier = Modifier.height(24.dp))
                        PlaceholderRowV1(text = stringResource(Res.string.notification_settings_v1_no_subscribed_topics), enabled = sectionsEnabled)
                } else {
                    // At most ten topics are shown until "see more" is tapped. For example, 14
                    // topics show the first 10 plus the button, and after the tap all 14 show and
                    // the button is gone. With exactly 10, every topic shows and no button
                    // appears.
                    val visible = if (showAllTopics.value) topics else topics.take(10)
                    // Dividers go between rows only, so the first row has none above it.
                    visible.forEachIndexed { index, interest ->
                        if (index > 0) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                thickness = 1.dp,
                                color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
                            )
                        }
                        // The topic's id is paired with the new switch state, so the caller learns
                        // which topic changed without tracking list positions.
                        TopicRow(
                            interest = interest,
                            enabled = sectionsEnabled,
                            blockedValue = blockedValue,
                            onBlocked = onBlocked,
                            onToggle = { enabled -> onTopicToggle(interest.id, enabled) },
                        )
                    }

                    // The button appears only when some topics are hidden. showAllTopics is only
                    // ever set to true here, so once expanded the list stays full for as long as
                    // the saved state lives.
                    if (topics.size > 10 && !showAllTopics.value) {
                        AppTextButtonRow(
                            text = stringResource(resource = Res.string.notification_settings_v1_see_more),
                            enabled = sectionsEnabled,
                            blockedValue = blockedValue,
                            onBlocked = onBlocked,
                            onClick = { showAllTopics.value = true },
                        )
                    }
                }
            }
        }
    }
}

/**
 * The permission card. Title, description and button depend on [permissionGranted] and [declineCount]:
 * - not granted and declineCount < 2: "disabled" copy + "Enable notifications" button calling [onRequest].
 * - otherwise: "declined" copy + "Settings" button calling [onSettings].
 */
@Composable
private fun PermissionCardV1(
    permissionGranted: Boolean,
    declineCount: Int,
    onRequest: () -> Unit,
    onSettings: () -> Unit,
) {
    // With permission not granted and declineCount 1, the card shows the request copy and the
    // button calls onRequest. With declineCount 2, or with permission granted at any count, it
    // shows the declined copy and the button calls onSettings.
    val oneTimeDeclined = !permissionGranted && declineCount < 2
    val title = if (oneTimeDeclined) {
        stringResource(Res.string.notification_settings_v1_permission_disabled_title)
    } else {
        stringResource(Res.string.notification_settings_v1_permission_declined_title)
    }
    val description = if (oneTimeDeclined) {
        stringResource(Res.string.notification_settings_v1_permission_disabled_description)
    } else {
        stringResource(Res.string.notification_settings_v1_permission_declined_description)
    }

    val buttonText = if (oneTimeDeclined) stringResource(Res.string.enable_notifications) else stringResource(Res.string.settings)


    // The modifier order matters here. The first padding sits outside the border, so its 42dp
    // bottom keeps the card clear of the frequency list. The padding after the border is inside it
    // and keeps the button 24dp off the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 42.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
                shape = RoundedCornerShape(24.dp),
            )
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner text column supplies its own top and side insets, since the outer column pads
        // only below the border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                style = MaterialTheme.groundTypography.sectionTitleLg,
            )
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.groundColors.typography_normal_text_normal_low,
                style = MaterialTheme.groundTypography.bodySubtext,
            )
        }

        // The action is picked from the same flag as the copy, so the button label and its action
        // always agree.
        Button(
            onClick = if (oneTimeDeclined) onRequest else onSettings,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
                contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
            ),
        ) {
            Text(
                text = buttonText,
                style = MaterialTheme.groundTypography.labelMd,
            )
        }
    }
}

/** The notifications frequency options [SelectionOption], separated by dividers. */
@Composable
private fun FrequencyRow(
    options: List<SelectionOption>,
    enabled: Boolean,
    blockedValue: String?,
    onBlocked: (String) -> Unit,
    onSelect: (String) -> Unit,
) {
    // The outer column adds 8dp above the options and a 48dp gap below them before the first
    // section divider.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Horizontal padding sits on this inner column, so the dividers are inset to the same 16dp
        // as the rows. FrequencyOptionRow pads only vertically.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // A divider is drawn before every option except the first, so n options get n minus 1
            // dividers.
            options.forEachIndexed { index, option ->
                if (index > 0) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
                    )
                }

                FrequencyOptionRow(
                    option = option,
                    enabled = enabled,
                    blockedValue = blockedValue,
                    onBlocked = onBlocked,
                    onSelect = onSelect,
                )
            }
        }
        // This fixed gap separates the frequency list from the featured section.
        Spacer(modifier = Modifier.height(48.dp))
    }
}

/**
 * Master notifications toggle.
 *
 * - While [permissionDenied], the switch is disabled and a click on the row calls [onSettings] if
 *   [permissionGranted], else [onEnable].
 * - Otherwise a click on the row flips the toggle.
 */
@Composable
private fun MasterRowV1(
    option: SelectionOption,
    permissionDenied : Boolean,
    permissionGranted: Boolean,
    onSettings: () -> Unit,
    onEnable: () -> Unit,
    onToggle: (Boolean) -> Unit,
) {
    // The whole row is clickable, not just the switch. That row click is the only way to reach the
    // permission actions, because the switch is disabled while permission is denied.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .clickable {
                // The branch order means the permission state is checked before any toggle. With
                // no denial the click flips the current selection, whatever permissionGranted
                // says.
                when {
                    !permissionDenied -> onToggle(!option.isSelected)
                    permissionGranted -> onSettings()
                    else -> onEnable()
                }
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The minimum height equals the switch height, so a one-line title centres against the
            // switch while the description wraps below it.
            Box(
                modifier = Modifier.heightIn(min = switchRowHeight),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The text colour follows option.isSelected rather than the permission state, so
                // the row's own text dims whenever the master option is off.
                Text(
                    text = stringResource(Res.string.turn_off_notifications),
                    color = labelColor(option.isSelected),
                    style = MaterialTheme.groundTypography.sectionTitleMd,
                )
            }

            Text(
                text = stringResource(resource = Res.string.notification_settings_v1_permission_missing_description),
                color = bodyColor(option.isSelected),
                style = MaterialTheme.groundTypography.bodySubtext,
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // The switch and the row click report through the same onToggle. The screen does not
        // update the switch itself; the caller must pass a new masterOption.
        GroundSwitch(
            checked = option.isSelected,
            onCheckedChange = onToggle,
            modifier = Modifier.height(switchRowHeight),
            enabled = !permissionDenied,
        )
    }
}

/** A section heading row with an arrow expand/collapse content toggle + description below. */
@Composable
private fun SectionRow(
    title: String,
    subtitle: String,
    expanded: Boolean,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // An opaque divider above each heading is the visual boundary between sections.
        HorizontalDivider(
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
        )

        // The header toggles expansion whether or not the section is enabled; enabled affects only
        // colours here. Each tap reports the inverse of the current expanded value.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = { onToggle(!expanded) })
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = labelColor(enabled),
                    style = MaterialTheme.groundTypography.sectionTitleMd,
                )
                Spacer(modifier = Modifier.width(16.dp))

                // The content description swaps between expand and collapse text to match the
                // state. The rotation comes from the shared helper, so the chevron points sideways
                // when collapsed and turns 90 degrees when expanded.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
                    contentDescription = stringResource(if (expanded) Res.string.collapse_image else Res.string.expand_image),
                    modifier = Modifier
                        .offset(y = chevronOffsetY)
                        .size(16.dp)
                        .rotate(notificationSettingsSectionChevronRotation(expanded)), // Rotate the arrow
                    tint = iconColor(enabled),
                )
            }

            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = bodyColor(enabled),
                style = MaterialTheme.groundTypography.bodySubtext,

            )
        }

        // The content and its 32dp bottom gap exist only while expanded. A collapsed section keeps
        // only the 16dp spacer below.
        if (expanded) {
            content()

            Spacer(modifier = Modifier.size(32.dp))
        }


        Spacer(modifier = Modifier.size(16.dp))
    }
}

/** A switch row with a title and an optional subtitle. */
@Composable
private fun SwitchRow(
    title: String,
    subtitle: String?,
    checked: Boolean,
    enabled: Boolean,
    blockedValue: String? = null,
    onBlocked: (String) -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onDisabledClick: (() -> Unit)? = null,
) {
    // The row click and the switch are two separate entry points. Row taps go through the when
    // below, while direct switch taps always call onCheckedChange.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The order sets the priority. When enabled, a custom onClick wins over flipping
                // the switch. When disabled, onDisabledClick wins over the blocked message. If
                // neither exists, the tap is ignored.
                when {
                    enabled && onClick != null -> onClick()
                    enabled -> onCheckedChange(!checked)
                    onDisabledClick != null -> onDisabledClick()
                    blockedValue != null -> onBlocked(blockedValue)
                }
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.heightIn(min = switchRowHeight),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = title,
                    color = labelColor(enabled),
                    style = MaterialTheme.groundTypography.labelLg,
                )
            }

            // A null or empty subtitle is omitted entirely, so a topic with no location shows only
            // its title.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    color = bodyColor(enabled),
                    style = MaterialTheme.groundTypography.bodySubtext,
                )
            }
        }

        Spacer(modifier = Modifier.width(16.dp))
        // The switch ignores the onClick override. In the daily update row, a direct switch tap
        // toggles while a tap elsewhere on the row may open time selection.
        GroundSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.height(switchRowHeight),
            enabled = enabled,
        )
    }
}

/**
 * Icons use the strongest text colour when enabled and fall back to the same low colour that
 * bodyColor uses when disabled.
 */
@Composable
private fun iconColor(enabled: Boolean): Color = if (enabled) {
    MaterialTheme.groundColors.typography_normal_text_normal_max
} else {
    MaterialTheme.groundColors.typography_normal_text_normal_low
}

/**
 * Labels drop from the primary to the tertiary label colour when disabled.
 */
@Composable
private fun labelColor(enabled: Boolean): Color = if (enabled) {
    MaterialTheme.groundColors.typography_labels_label_primary_normal
} else {
    MaterialTheme.groundColors.typography_labels_label_tertiary_normal
}

/**
 * Only these three exact, case-sensitive ids get a description. Any other id yields null, and the
 * option row then shows only its title.
 */
@Composable
private fun frequencyOptionDescription(id: String): String? {
    return when (id) {
        "ALL" ->
            stringResource(Res.string.notifications_v1_fully_up_to_date_description)
        "UPDATES" ->
            stringResource(Res.string.notifications_v1_aware_description)
        "BREAKING" ->
            stringResource(Res.string.notifications_v1_key_issues_only_description)
        else -> null
    }
}

/**
 * Body text steps from the medium to the low text colour when disabled.
 */
@Composable
private fun bodyColor(enabled: Boolean): Color = if (enabled) {
    MaterialTheme.groundColors.typography_normal_text_normal_medium
} else {
    MaterialTheme.groundColors.typography_normal_text_normal_low
}

/**
 * Placeholder text uses the secondary label colour instead of body colours, and mutes to tertiary
 * like labelColor.
 */
@Composable
private fun bodyLabelColor(enabled: Boolean): Color = if (enabled) {
    MaterialTheme.groundColors.typography_labels_label_secondary_normal
} else {
    MaterialTheme.groundColors.typography_labels_label_tertiary_normal
}

/**
 * Selecting reports the option id only. The check mark moves once the caller passes options with
 * an updated isSelected.
 */
@Composable
private fun FrequencyOptionRow(
    option: SelectionOption,
    enabled: Boolean,
    blockedValue: String?,
    onBlocked: (String) -> Unit,
    onSelect: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // When disabled, the tap reports the blocked message if one exists and otherwise
                // does nothing.
                if (enabled) onSelect(option.id) else blockedValue?.let(onBlocked)
            }
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = option.text,
                modifier = Modifier.fillMaxWidth(),
                color = labelColor(enabled),
                style = MaterialTheme.groundTypography.labelLg,
            )
            frequencyOptionDescription(option.id)?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = bodyColor(enabled),
                    style = MaterialTheme.groundTypography.bodySubtext,
                )
            }
        }

        // Both branches reserve the same trailing width: 16dp spacer plus 20dp icon when selected,
        // or one 36dp spacer when not. This keeps title wrapping identical across options.
        if (option.isSelected) {
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(Res.drawable.ic_m_check),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = iconColor(enabled),
            )
        } else {
            Spacer(modifier = Modifier.width(36.dp))
        }
    }
}

/**
 * The daily-news-update row: toggle + subtitled, then when on, a selectable time button.
 */
@Composable
private fun DailyUpdateRow(
    option: DailyUpdateOption,
    enabled: Boolean,
    blockedValue: String?,
    onBlocked: (String) -> Unit,
    onToggle: (Boolean) -> Unit,
    onTimeChange: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A row tap when enabled never turns the option off. If the option is on, the tap asks for
        // a new time starting from the current one. If it is off, the tap turns it on. Turning it
        // off takes the switch itself.
        SwitchRow(
            title = stringResource(Res.string.daily_news_update),
            subtitle = stringResource(Res.string.daily_news_update_message),
            checked = option.isEnabled,
            enabled = enabled,
            blockedValue = blockedValue,
            onBlocked = onBlocked,
            onCheckedChange = onToggle,
            onClick = {
                if (option.isEnabled) {
                    onTimeChange(option.selectedTime)
                } else {
                    onToggle(true)
                }
            },
        )

        // The time button exists only while the daily update is on, so turning it off removes the
        // button from the layout.
        if (option.isEnabled) {
            TimeButton(
                text = option.selectedTimeDisplay,
                enabled = enabled,
                blockedValue = blockedValue,
                onBlocked = onBlocked,
                onClick = { onTimeChange(option.selectedTime) },
            )
        }
    }
}

@Composable
private fun TimeButton(
    text: String,
    enabled: Boolean,
    blockedValue: String?,
    onBlocked: (String) -> Unit,
    onClick: () -> Unit,
) {
    // The leading 16dp padding comes before the background, which lines the pill up with the row
    // text above it. The text colour does not change with enabled; disabled taps go to the blocked
    // message instead.
    Box(
        modifier = Modifier
            .padding(start = 16.dp)
            .height(36.dp)
            .background(
                color = MaterialTheme.groundColors.fills_normal_fill_normal_min_action,
                shape = RoundedCornerShape(6.dp),
            )
            .clickable { if (enabled) onClick() else blockedValue?.let(onBlocked) }
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            style = MaterialTheme.groundTypography.labelMd,
        )
    }
}

/** A topic switch row: title + optional location, with interactive on/off. */
@Composable
private fun TopicRow(
    interest: Interest,
    enabled: Boolean,
    blockedValue: String?,
    onBlocked: (String) -> Unit,
    onToggle: (Boolean) -> Unit,
) {
    // Maps the topic onto a switch row: push becomes the checked state and location the optional
    // subtitle, so a topic without a location has a one-line row.
    SwitchRow(
        title = interest.name,
        subtitle = interest.location,
        checked = interest.push,
        enabled = enabled,
        blockedValue = blockedValue,
        onBlocked = onBlocked,
        onCheckedChange = onToggle,
    )
}

/** Centered secondary text shown when a section has no rows. */
@Composable
private fun PlaceholderRowV1(text: String, enabled: Boolean) {
    // The minimum height of 48dp keeps the placeholder tall enough even for short text, and
    // centred alignment keeps wrapped lines centred.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = bodyLabelColor(enabled),
            style = MaterialTheme.groundTypography.bodyNormal,
            textAlign = TextAlign.Center,
        )
    }
}

/** Bordered text button row. */
@Composable
private fun AppTextButtonRow(
    text: String,
    enabled: Boolean,
    blockedValue: String?,
    onBlocked: (String) -> Unit,
    onClick: () -> Unit,
) {
    val borderShape = RoundedCornerShape(12.dp)

    // The border is drawn inside the outer 12dp vertical padding, so the padding spaces the button
    // from the rows above. The click area covers only the bordered 48dp box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .height(48.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
                shape = borderShape,
            )
            .clickable(role = Role.Button) {
                // A disabled tap reports the blocked message when present. Otherwise it is
                // ignored, and onClick never runs.
                if (enabled) {
                    onClick()
                } else {
                    blockedValue?.let(onBlocked)
                }
            }
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = labelColor(enabled),
            style = MaterialTheme.groundTypography.labelMd,
        )
    }
}

/** Rotation in degrees of a section's chevron. */
fun notificationSettingsSectionChevronRotation(expanded: Boolean): Float = if (expanded) 90f else 0f
