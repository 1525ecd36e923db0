/*
 * Shared dp sizes for feed cards: corner radii, paddings and spacings, bias bar metrics, image
 * sizes, and the marquee and menu sizes.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.ui.unit.dp

object FeedCardV1Dimensions {
    val cardCorner = 12.dp
    val imageCorner = 4.dp
    val cardPadding = 16.dp
    val contentSpacing = 16.dp
    val textSpacing = 12.dp
    val biasSpacing = 8.dp
    val biasSegmentSpacing = 2.dp
    val biasBarHeight = 9.dp
    val compactImageWidth = 75.5.dp
    val compactImageHeight = 72.dp
    val standardImageHeight = 208.dp
    val marqueeHeight = 408.dp
    val menuSize = 20.dp
}
