/*
 * Picks a button's container color, text color and font from a single inverted flag, so passing
 * the same flag to all three keeps one button consistent. Colors are read from the current
 * MaterialTheme color scheme, so these calls must run during composition and they follow theme
 * changes.
 */
package com.rennomex.multiplatform.ui.compose.utils

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font

@Composable
internal fun getButtonColor(inverted: Boolean): Color {
  // Each branch pairs with the one in getButtonTextColor: inverseSurface goes with
  // inverseOnSurface, and primaryContainer goes with onPrimaryContainer.
  return if (inverted) {
    MaterialTheme.colorScheme.inverseSurface
  } else {
    MaterialTheme.colorScheme.primaryContainer
  }
}

@Composable
internal fun getButtonTextColor(inverted: Boolean): Color {
  return if (inverted) {
    MaterialTheme.colorScheme.inverseOnSurface
  } else {
    MaterialTheme.colorScheme.onPrimaryContainer
  }
}

@Composable
internal fun getButtonFont(inverted: Boolean): FontFamily {
  // A new FontFamily is built from the bundled font resource on every call.
  return if (inverted) {
    FontFamily(Font(Res.font.sohne_kraftig))
  } else {
    FontFamily(Font(Res.font.sohne_buch))
  }
}
