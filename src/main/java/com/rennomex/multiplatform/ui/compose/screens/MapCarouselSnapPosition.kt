package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.gestures.snapping.SnapPosition

// Snaps the first item to the start, the last item to the end and every other item to the center.
object MapCarouselSnapPosition : SnapPosition {
    override fun position(
        layoutSize: Int,
        itemSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemIndex: Int,
        itemCount: Int,
    ): Int =
        when {
            // The first item is checked first, so a single-item carousel (index 0, count 1) snaps
            // to the start rather than the end.
            itemIndex == 0 -> SnapPosition.Start
            // Snapping the last item to the end keeps the carousel from leaving empty space after
            // it.
            itemIndex == itemCount - 1 -> SnapPosition.End
            else -> SnapPosition.Center
        }.position(
            layoutSize = layoutSize,
            itemSize = itemSize,
            beforeContentPadding = beforeContentPadding,
            afterContentPadding = afterContentPadding,
            itemIndex = itemIndex,
            itemCount = itemCount,
        )
}
