/*
 * Draws two clickable list rows on a surface in the theme's background color, and each row
 * forwards its tap to its own callback. The rows have empty headline and leading slots and
 * transparent containers, so the surface color shows through.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun StoryAltMediaScreenMenuComposable(
    modifier: Modifier,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit
) {
  // The caller's modifier applies to the whole menu. For example, the sheet passes navigation bar
  // padding here.
  Surface(modifier = modifier, color = MaterialTheme.colorScheme.background) {
    LazyColumn {
      // A single lazy item holds both rows, so they are laid out and scrolled together as one
      // unit.
      items(1) {
        ListItem(
          headlineContent = {},
          modifier = Modifier.clickable { onFirstAction() },
          leadingContent = {},
          colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        )

        ListItem(
          headlineContent = {},
          modifier = Modifier.clickable { onSecondAction() },
          leadingContent = {},
          colors = ListItemDefaults.colors(containerColor = Color.Transparent),
        )
      }
    }
  }
}
