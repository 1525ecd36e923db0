/*
 * Shows a full-screen message for when no browser is available, with a retry button. The
 * scaffold's inner padding goes to a box that centres a column, and the column stacks a localized
 * message over the button. Each button click is passed straight to the caller's callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.browser_not_available
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Error screen shown when no browser is available: a centered message and a retry button.
 */
@Composable
public fun BrowserNotAvailableScreen(onRetryClicked: () -> Unit) {
  // Applying the scaffold's content padding to the box keeps the centred content out of any area
  // the scaffold reserves.
  Scaffold(modifier = Modifier.fillMaxSize()) { values ->
    Box(
      modifier = Modifier.padding(values).fillMaxSize(),
      contentAlignment = Alignment.Center
    ) {
      // The box centres this column. Top arrangement only orders children within the column's
      // wrapped height, and the padding keeps the text off the screen edges.
      Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Message text and font both come from the generated resources.
        Text(
          text = stringResource(resource = Res.string.browser_not_available),
          color = MaterialTheme.colorScheme.onBackground,
          fontSize = 18.sp,
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
          textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(16.dp))
        // Every tap invokes the callback again.
        Button(
          onClick = { onRetryClicked.invoke() },
          colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.inverseSurface
          )
        ) {
          // This label is a fixed literal, not a string resource.
          Text(text = "Retry")
        }
      }
    }
  }
}

/**
 * Draws the screen inside the app theme with an empty callback, so tapping retry does nothing
 * here.
 */
@Composable
public fun BrowserNotAvailableScreenPreview() {
  GroundKmpAppTheme { BrowserNotAvailableScreen(onRetryClicked = {}) }
}
