/*
 * Builds a settings section with a heading, a subtitle, one switch row per profile in the given
 * TopItem, and a closing divider, all inside MaterialTheme. Each row forwards its toggle to
 * topFeedProfileChanged along with the id of the profile it was built from. This composable keeps
 * no state of its own: the switch values shown come from item, so a change appears only when the
 * caller passes a new TopItem.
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
import com.rennomex.more.domain.TopFeedOptions
import com.rennomex.more.domain.TopItem

@Composable
fun TopStoriesOption(
    item: TopItem,
    topFeedProfileChanged: (id: String, isEnabled: Boolean) -> Unit
) {
    MaterialTheme {
        Box(
            modifier = Modifier
                .padding(top = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // With spacedBy(0.dp), the children sit flush against each other. All vertical gaps
            // come from the subtitle's padding and the divider's top padding. The 14dp start and
            // end padding applies to every child.
            Column(
                modifier = Modifier
                    .padding(start = 14.dp, end = 14.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(AppResources.string.settings_top_edition),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 24.sp,
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_800)
                        ),
                        fontWeight = FontWeight(800),
                    )
                )

                // lineHeight equals fontSize (14sp), so a subtitle that wraps has tightly packed
                // lines. The 8dp above and below separates it from the heading and from the first
                // switch row.
                Text(
                    text = stringResource(AppResources.string.settings_top_edition_subtext),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                        fontFamily = FontFamily(
                            Font(AppResources.font.universal_sans_480)
                        ),
                        fontWeight = FontWeight(480),
                    )
                )

                // Rows follow the order of item.profiles. An empty list still shows the heading,
                // subtitle and divider. Each lambda captures its own options.id, so a toggle on
                // any row reports only that row's profile, paired with the new Boolean the row
                // passes back.
                item.profiles.forEach { options ->
                    FeedOptionWithSwitch(
                        options.text,
                        options.isEnabled,
                        options.isNewToUser
                    ) { isEnabled ->
                        topFeedProfileChanged(options.id, isEnabled)
                    }
                }

                // The divider is 1dp high, fills the width inside the 14dp side padding, and sits
                // 8dp below the last row (or below the subtitle when there are no profiles).
                HorizontalDivider(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }
        }
    }
}

/**
 * The two previews render the same content, one in light mode and one in night mode, to check the
 * onSurface and outlineVariant colors in both.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun TopOptionPreview() {
    // The three sample profiles have distinct ids, so each preview row would report a different
    // id.
    val profiles = listOf(
        TopFeedOptions("id", "", "International", false, true),
        TopFeedOptions("id2", "", "Europe", true, false),
        TopFeedOptions("id3", "", "USA", false, false)
    )
    val topItem = TopItem(profiles)
    // The callback is a no-op, so toggling in the preview reports nothing.
    TopStoriesOption(topItem) { _, _ -> }
}
