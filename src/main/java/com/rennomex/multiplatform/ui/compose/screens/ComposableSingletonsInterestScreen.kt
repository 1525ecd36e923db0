/*
 * Holds two reusable icon lambdas, each calling a composable that draws a drawable resource tinted
 * with the current theme's onBackground color. The content descriptions are fixed English
 * literals, not string resources, so screen readers get the same text in every locale.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import org.jetbrains.compose.resources.painterResource

internal val menuDotsIconContent: @Composable () -> Unit =
  { menuDotsIconPreview() }

@Composable
internal fun menuDotsIconPreview() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_menu_dots),
    contentDescription = "Open menu",
    tint =
      MaterialTheme.colorScheme.onBackground,
  )
}

internal val backIconContent: @Composable () -> Unit = {
  backIconPreview()
}

@Composable
internal fun backIconPreview() {
  // Draws ic_m_back_icon with the same tint as the menu icon.
  Icon(
    painter = painterResource(Res.drawable.ic_m_back_icon),
    contentDescription = "Back",
    tint =
      MaterialTheme.colorScheme.onBackground,
  )
}
