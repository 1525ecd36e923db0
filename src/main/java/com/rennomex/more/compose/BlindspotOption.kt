/*
 * Draws the blindspot settings section: a heading, a subtitle, one switch row for each available
 * feed profile, and a closing divider. Each row reads its checked state from the item's isEnabled
 * flag. Toggling a row sends that profile's id and the new value to blindspotFeedEnabled, so the
 * caller owns the state and must supply an updated item. A preview shows the section in light and
 * dark modes with two sample profiles.
 */
package com.rennomex.more.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R as AppResources
import com.rennomex.more.domain.BlindspotItem
import com.rennomex.more.domain.SpecialFeedOptions
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * The callback's String is the profile id and its Boolean is the switch's new checked value.
 */
@Composable
fun BlindspotOption(
    item: BlindspotItem,
    blindspotFeedEnabled: (String, Boolean) -> Unit,
) {
    GroundKmpAppTheme {
        // The 16dp top padding separates the section from the content above it.
        Box(
            modifier = Modifier
                .padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The 14dp side padding insets every child, including the divider. Children are placed
            // 8dp apart.
            Column(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The weight 800 matches the loaded font file, so the heading draws in that face.
                Text(
                    text = stringResource(AppResources.string.settings_blindspot_text),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 24.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_800)
                        ),
                    ),
                )
                // The line height equals the font size, so subtitle lines wrapping onto several
                // rows sit tightly together.
                Text(
                    text = stringResource(AppResources.string.settings_blindspot_subtext),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_480)
                        ),
                    ),
                )
                // Profiles flagged isNotAvailable are skipped, so an item whose profiles are all
                // unavailable shows only the texts and the divider. Rows keep the list's order.
                item.profiles.forEach { options ->
                    if (!options.isNotAvailable) {
                        // The lambda captures this row's id, so each switch reports only its own
                        // profile. The isNewToUser flag is passed on as showIndicator.
                        FeedOptionWithSwitch(
                            text = options.text,
                            checked = options.isEnabled,
                            showIndicator = options.isNewToUser,
                            action = { checked ->
                                blindspotFeedEnabled(options.id, checked)
                            }
                        )
                    }
                }
                // Centring this child overrides the column's start alignment just for the divider.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(1.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
fun BlindspotOptionPreview() {
    // The second sample has isNewToUser set, so the preview shows a row both with and without the
    // indicator.
    val options = listOf(
        SpecialFeedOptions(
            id = "id",
            icon = "",
            text = "Topic 1",
            date = 1L,
            isEnabled = false,
            isNewToUser = false,
            isNotAvailable = false,
        ),
        SpecialFeedOptions(
            id = "id",
            icon = "",
            text = "Topic 2",
            date = 1L,
            isEnabled = false,
            isNewToUser = true,
            isNotAvailable = false,
        ),
    )
    val item = BlindspotItem(options)
    // The no-op callback means toggling in the preview changes nothing.
    BlindspotOption(item = item) { _, _ -> }
}
