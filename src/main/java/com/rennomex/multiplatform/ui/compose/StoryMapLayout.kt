/*
 * Places a map together with top and bottom content, and a flag picks one of two arrangements.
 * When overlays are supported, all three share a Box: the map fills it and the other two are
 * pinned to its top and bottom edges. When they are not, the three are stacked in a Column.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun StoryMapLayout(
  modifier: Modifier = Modifier,
  supportsComposeOverlays: Boolean = mapSupportsComposeOverlays,
  mapContent: @Composable (Modifier) -> Unit,
  topContent: @Composable (Modifier) -> Unit,
  bottomContent: @Composable (Modifier) -> Unit,
) {
  if (supportsComposeOverlays) {
    // The map fills the box and the top and bottom content are drawn over it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
      // Box draws its children in call order, so the map must come first for the top and bottom
      // content to paint above it.
      mapContent(Modifier.fillMaxSize())
      topContent(Modifier.align(Alignment.TopCenter))
      bottomContent(Modifier.align(Alignment.BottomCenter))
    }
  } else {
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      topContent(Modifier.fillMaxWidth())
      // The top and bottom parts keep their natural height, and weight 1f gives the map whatever
      // is left. For example, a 600 dp column with 100 dp and 150 dp bars leaves 350 dp for the
      // map.
      mapContent(Modifier.weight(1f).fillMaxWidth())
      bottomContent(Modifier.fillMaxWidth())
    }
  }
}
