/*
 * Holds Compose UI content as plain values in one object, so each lambda is created once and
 * shared by every caller. One value fills a caller's Row with a "More stories" label and chevron,
 * and the other renders MostWrittenAboutItem with fixed sample data for previews.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_double_chevron_right
import obdebex.ground_multiplatform.generated.resources.more_stories
import obdebex.ground_multiplatform.generated.resources.most_written_about

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

object ComposableSingletons {
    // "More stories" label followed by a double chevron icon
    val moreStoriesLink: @Composable RowScope.() -> Unit =
        @Composable
        {
            // The lambda has a RowScope receiver, so the caller supplies the Row, and this text
            // and the following icon sit side by side in that order.
            Text(
                stringResource(Res.string.more_stories),
                style = MaterialTheme.groundTypography.utilitySm,
            )
            // A null contentDescription keeps accessibility services from announcing the icon,
            // since the text beside it carries the meaning. The padding comes before the size, so
            // the icon takes 6 + 16 = 22dp of width but is drawn at 16dp.
            Icon(
                painterResource(Res.drawable.ic_m_double_chevron_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.dp).size(16.dp),
            )
        }

    // Sample content for previewing MostWrittenAboutItem
    val mostWrittenAboutPreview: @Composable () -> Unit =
        @Composable {
            // The two sample cards use different StoryCardTypeV1 values, and only the first has a
            // summary and bias coverage, so the preview shows both card forms. The two trailing
            // lambdas do nothing.
            MostWrittenAboutItem(
                stringResource(Res.string.most_written_about),
                "mostWrittenAbout",
                listOf(
                    StoryCardV1(
                        "story-1",
                        StoryCardTypeV1.MARQUEE_LARGE,
                        "The stories receiving the most coverage today",
                        "A summary of the event driving the news cycle",
                        biasCoverage = StoryBiasCoverageV1("center", "Balanced"),
                        sourceCount = 123,
                        timeAgo = "2h ago",
                    ),
                    StoryCardV1(
                        "story-2",
                        StoryCardTypeV1.ITEM,
                        "Lawmakers debate the latest policy proposal",
                        sourceCount = 42,
                        timeAgo = "3h ago",
                    ),
                ),
                null,
                {},
                {},
            )
        }
}
