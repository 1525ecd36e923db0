/*
 * Previews three FeedOptionWithDrag rows stacked in a Column, with one long label placed above two
 * short ones.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.edition.FeedOptionWithDrag

@Composable
fun FeedOptionWithDragPreview() {
  // spacedBy(0.dp, CenterVertically) leaves no gap between rows and centers them when the Column
  // has spare height.
  Column(
    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.Start,
  ) {
    FeedOptionWithDrag(
      text = "Option with very long name to test the ui and placement",
    )
    FeedOptionWithDrag(
      text = "Option 2",
    )
    FeedOptionWithDrag(
      text = "Option 3",
    )
  }
}
