/*
 * Wraps the version-2 subscription options in two reusable composable lambdas: a Box with 16dp
 * padding, and a Surface that draws the primary page background behind that same Box lambda. The
 * options' action does nothing.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors

public val optionsBoxContent: @Composable (() -> Unit) = { renderOptionsBox() }

public val optionsSurfaceContent: @Composable (() -> Unit) = { renderOptionsSurface() }

@Composable
private fun renderOptionsBox() {
  Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
    SubscriptionOptionsV2Compose { onOptionsAction() }
  }
}

private fun onOptionsAction() = Unit

@Composable
private fun renderOptionsSurface() {
  // Reuses optionsBoxContent, so any change to that padding or layout also shows up here.
  Surface(
    content = optionsBoxContent,
    color = MaterialTheme.groundColors.backgrounds_page_primary,
  )
}
