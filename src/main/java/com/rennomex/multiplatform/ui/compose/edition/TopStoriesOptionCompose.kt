/*
 * Renders a settings section for top-edition options: a heading, a subtext line, one switch row
 * per profile in the given TopItem, then a divider. The composable keeps no state of its own; rows
 * are drawn from the flags passed in, and each switch change is sent upward as an (id, new state)
 * pair through applyItemFilter.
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

import com.rennomex.multiplatform.ui.domain.edition.TopItem

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_top_edition
import obdebex.ground_multiplatform.generated.resources.settings_top_edition_subtext
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * TopStoriesOptionCompose - Composable listing the top edition feed options, each with a switch.
 * @param item TopItem object.
 * @param applyItemFilter Called with the option id and its new enabled state when a switch is toggled.
 */
@Composable
fun TopStoriesOptionCompose(
    item: TopItem,
    applyItemFilter: (itemId: String, isEnabled: Boolean) -> Unit,
) {
    // Called without arguments, MaterialTheme takes its defaults from the enclosing theme, so the
    // colorScheme lookups below follow whatever theme the caller provides.
    MaterialTheme {
        // With propagateMinConstraints false, the Column is measured without being forced up to
        // the Box's minimum size.
        Box(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false,
        ) {
            // spacedBy(0.dp) adds no gap between children, so all vertical spacing comes from the
            // subtext's 8dp paddings and the divider's top padding.
            Column(
                modifier = Modifier.padding(start = 14.dp, end = 14.dp),
                verticalArrangement = Arrangement.spacedBy(
                    0.dp,
                    Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                // The heading and subtext take onSurface from the theme, so their color follows
                // the active light or dark scheme.
                Text(
                    stringResource(Res.string.settings_top_edition),
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                    ),
                )
                // A line height equal to the 14sp font size adds no extra leading between wrapped
                // lines. Weight 480 falls between Normal (400) and Medium (500).
                Text(
                    stringResource(Res.string.settings_top_edition_subtext),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        lineHeight = 14.sp,
                        fontFamily = FontFamily(
                            Font(Res.font.sohne_buch)
                        ),
                        color = MaterialTheme.colorScheme.onSurface,
                    ),
                )

                // key(value.id) ties each row's composition to its profile id rather than its list
                // position. If profiles are reordered or removed, state remembered inside a row
                // stays with the same profile.
                item.profiles.forEach { value -> key(value.id) {
                    // The lambda captures value.id, so the callback reports the tapped row's id
                    // together with the state the row hands back.
                    FeedOptionWithSwitch(value.text, value.isEnabled, value.isNewToUser) { enabled ->
                        applyItemFilter(value.id, enabled)
                    }
                } }
                // Combined with fillMaxWidth, the divider spans the column's width inside the 14dp
                // side padding.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
            }
        }
    }
}
