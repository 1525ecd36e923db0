/*
 * Draws the home feed's row of feed choices as a horizontally scrolling list of pill-shaped chips,
 * with colors swapped on the selected chip. Each tap hands the option's id, feedId and text to one
 * callback. The listener form adapts a FeedSelectionListener to that callback.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.listener.FeedSelectionListener

/**
 * The row of feeds above the home feed, the selected one filled. A tap hands on the feed type, its
 * id and its label, which the caller logs as the tracking name.
 */
@Composable
fun HomeFeedSwitchV1Compose(
    feedSwitch: FeedSwitch,
    onFeedSelected: (feed: String, feedId: String, feedTrackingName: String) -> Unit,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The key joins id and feedId, so two entries of the same feed type with different ids
        // stay separate items. A 1000dp corner radius exceeds half the chip's height, so the ends
        // are rounded fully.
        items(feedSwitch.feeds, key = { it.id + it.feedId }) { option ->
            Surface(
                onClick = { onFeedSelected(option.id, option.feedId, option.text) },
                shape = RoundedCornerShape(1000.dp),
                color = if (option.isSelected) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.background,
                contentColor = if (option.isSelected) MaterialTheme.colorScheme.background else MaterialTheme.colorScheme.onBackground,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
            ) {
                // The label is kept to one line; a long label widens its chip, and the row scrolls
                // to reach it.
                Text(
                    text = option.text,
                    maxLines = 1,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                )
            }
        }
    }
}

/**
 * The same row for the older top bar, reporting through a [FeedSelectionListener].
 */
@Composable
fun HomeFeedSwitchUiItemCompose(feedSwitch: FeedSwitch, listener: FeedSelectionListener) {
    // getFeed is passed as a reference, so its three String parameters receive the feed type, id
    // and label in that order.
    HomeFeedSwitchV1Compose(feedSwitch, listener::getFeed)
}
