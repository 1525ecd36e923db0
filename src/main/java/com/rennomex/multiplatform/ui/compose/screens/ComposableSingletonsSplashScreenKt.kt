/*
 * Draws the splash screen: a full-size box filled with the theme's background color, with the
 * splash logo centered in it. The logo sits in a column that wraps its content, so the box's
 * center alignment places the image in the middle of the screen.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_splash_logo
import org.jetbrains.compose.resources.painterResource

@Composable
fun splashLogo() {
  Box(
    modifier =
    Modifier
      .fillMaxSize()
      .background(color = MaterialTheme.colorScheme.background),
    contentAlignment = Alignment.Center,
  ) {
    // With no size modifier the column only wraps the image, so Arrangement.Top has no visible
    // effect.
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The description is a fixed literal, not a string resource, so it is not localized.
      Image(
        painter = painterResource(resource = Res.drawable.ic_m_splash_logo),
        contentDescription = "Acme Logo",
      )
    }
  }
}
