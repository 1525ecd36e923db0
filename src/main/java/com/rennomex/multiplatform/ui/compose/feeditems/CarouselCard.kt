/*
 * Renders one story bucket as a tappable column holding a title and a source label, both coloured
 * by the muted flag. A tap on the column passes the bucket, event title, screen name and index
 * through getStoryClickParameters to onStoryClick. A tap on the source label builds
 * InterestClickParameters from the bucket alone.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.domain.extensions.getStoryClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import org.jetbrains.compose.resources.Font

/**
 * Story card inside carousels. Title (3 lines, Ellipsis) + source chip.
 * Source click dispatches onInterestClick; card tap dispatches onStoryClick.
 */
@Composable
fun BiasCarouselItem(
    bucket: BiasBucket,
    index: Int,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    muted: Boolean,
    eventTitle: String,
    screenName: String,
) {
    // The clickable covers the whole column, so taps on the title or padding open the story; the
    // source label's own nested clickable takes taps on that label instead.
    Column(
        modifier = Modifier.clickable {
            onStoryClick(
                bucket.getStoryClickParameters(eventTitle, screenName, index)
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Setting minLines and maxLines both to 3 fixes the title at three lines' height, so short
        // titles keep the same card height and longer ones are cut.
        Text(
            text = bucket.title,
            color = if (muted) {
                // Muted only lowers text contrast; layout and click handling stay unchanged.
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.onSurface
            },
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(Res.font.sohne)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            minLines = 3
        )
        // Like the title, the label is pinned to exactly one line, so long source names end in an
        // ellipsis.
        Text(
            text = bucket.sourceName,
            modifier = Modifier
                .padding(top = 4.dp)
                .clickable {
                    // Unlike the story click, this uses only interestId and sourceName, not the
                    // index, event title or screen name.
                    onInterestClick(
                        InterestClickParameters(
                            bucket.interestId,
                            bucket.sourceName
                        )
                    )
                },
            color = if (muted) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.onSurface
            },
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            minLines = 1
        )
    }
}
