/*
 * Blocks the screen with a modal dialog that shows a white spinner centred on a tinted backdrop.
 * Back presses and outside taps are ignored, so it goes away only when the caller stops composing
 * LoadingOverlay.
 */
package com.rennomex.multiplatform.ui.compose.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white

@Composable
fun LoadingOverlay(color: Color = Color(0x88000000)) {
  Dialog(
    onDismissRequest = { /* The overlay cannot be dismissed */ },
    properties = DialogProperties(
      dismissOnBackPress = false,
      dismissOnClickOutside = false,
      usePlatformDefaultWidth = false
    )
  ) {
    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(color),
      contentAlignment = Alignment.Center
    ) {
      CircularProgressIndicator(
        color = md_theme_ground_universal_white,
        strokeWidth = 4.dp
      )
    }
  }
}
