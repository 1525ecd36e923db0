/*
 * Shows a preview of a single coverage source card, padded 16 dp on the primary page background,
 * using the item from createPreviewItem. The four private handlers are passed as function
 * references and ignore their arguments. Taps, long presses, link clicks and source actions
 * therefore do nothing in the preview.
 */
package com.rennomex.multiplatform.ui.compose.coverage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi

@Preview
@Composable
public fun sourceCardPreview() {
  Box(Modifier.fillMaxWidth().background(MaterialTheme.groundColors.backgrounds_page_primary).padding(16.dp)) {
    CoverageSourceCardV1(
      item = createPreviewItem(),
      onSourceAction = ::onSourceAction,
      onItemClick = ::onItemClick,
      onLinkClick = ::onLinkClick,
      onItemLongPress = ::onItemLongPress,
    )
  }
}

/**
 * sourceName is nullable, so this reference matches a callback that can report an action with no
 * source name.
 */
private fun onSourceAction(sourceName: String?, action: String) {
  // No-op for preview
}

private fun onItemClick(item: CoverageItemUi) {
  // No-op for preview
}

private fun onLinkClick(link: String) {
  // No-op for preview
}

private fun onItemLongPress(item: CoverageItemUi) {
  // No-op for preview
}
