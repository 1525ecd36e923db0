/*
 * Draws one settings section for a BlindspotItem: a heading and a subheading from string
 * resources, one switch row per available profile, and a closing divider. Each row starts from its
 * profile's enabled and new-to-user flags. This composable keeps no state of its own. A flip of
 * any switch goes through onFeedOptionToggled to the caller's onToggle as the profile id and the
 * new value, so the caller decides what changes.
 */
package com.rennomex.multiplatform.ui.compose.edition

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
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.edition.BlindspotItem
import com.rennomex.multiplatform.ui.domain.edition.SpecialFeedOptions
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_blindspot_subtext
import obdebex.ground_multiplatform.generated.resources.settings_blindspot_text
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@Composable
fun BlindspotOptionCompose(
    item: BlindspotItem,
    onToggle: (id: String, checked: Boolean) -> Unit,
) {
    // The 16dp top padding is the only space between this section and whatever sits above it. The
    // column's own padding covers the sides.
    Box(
        modifier = Modifier.padding(top = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // spacedBy puts 8dp between every child: heading, subheading, each shown row and the
        // divider. CenterVertically only matters if the column is given more height than its
        // content needs.
        Column(
            modifier = Modifier.padding(start = 14.dp, end = 14.dp),
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(Res.string.settings_blindspot_text),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                ),
            )
            // lineHeight equals the 14sp font size, so a subheading that wraps has no extra
            // leading between its lines.
            Text(
                text = stringResource(Res.string.settings_blindspot_subtext),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    lineHeight = 14.sp,
                ),
            )
            // Unavailable profiles are skipped
            item.profiles.forEach { options -> key(options.id) {
                // The key above ties each row's composition to the profile id rather than its list
                // position. So if the list is reordered, any state a row holds stays with the same
                // profile.
                if (!options.isNotAvailable) {
                    // The lambda captures this iteration's options, so a toggle reports the id of
                    // the profile the row shows.
                    FeedOptionWithSwitch(
                        text = options.text,
                        initialChecked = options.isEnabled,
                        initialHighlighted = options.isNewToUser,
                        onToggled = { enabled -> onFeedOptionToggled(onToggle, options, enabled) },
                    )
                }
            } }

            // The full-width 1dp divider is the last child, so it always follows the final shown
            // row. With no rows, it follows the subheading.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = 1.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
        }
    }
}

/**
 * Adds nothing beyond picking the id out of the options and passing it with the new state.
 */
private fun onFeedOptionToggled(
    onToggle: (id: String, checked: Boolean) -> Unit,
    options: SpecialFeedOptions,
    enabled: Boolean,
) {
    onToggle(options.id, enabled)
}
