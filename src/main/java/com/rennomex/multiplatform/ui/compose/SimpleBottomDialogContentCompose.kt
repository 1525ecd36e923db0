/*
 * Builds the body of a bottom dialog: a 24 dp top gap, a large message inset 16 dp from each side,
 * a full-width rounded button that passes taps to the caller's onClick, and a 20 dp bottom gap.
 * All colors come from MaterialTheme.colorScheme, so they follow whichever theme encloses the
 * call. The preview function renders it inside the app theme with sample text and a no-op click
 * handler.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font

/**
 * The preview's widthDp and heightDp repeat the 360 by 600 dp device spec, so both describe the
 * same canvas.
 */
@Preview(
  device = "spec:width=360dp,height=600dp,dpi=480",
  widthDp = 360,
  heightDp = 600,
  showBackground = true,
)
@Composable
fun PreviewScreen() {
  // The theme wrapper has to enclose the content, because the colorScheme reads below only resolve
  // against the nearest enclosing MaterialTheme.
  GroundKmpAppTheme {
    SimpleBottomDialogContentCompose(
      text = "Picture the terrain, then finish the sentence.",
      buttonText = "Begin",
      onClick = {},
    )
  }
}

@Composable
fun SimpleBottomDialogContentCompose(
  modifier: Modifier = Modifier,
  text: String,
  buttonText: String,
  onClick: () -> Unit,
) {
  // The caller's modifier comes first in the chain, so any size or placement it sets applies
  // before the background is painted.
  Column(
    modifier = modifier.background(color = MaterialTheme.colorScheme.background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.size(24.dp))
    Text(
      text = text,
      modifier = Modifier.padding(horizontal = 16.dp),
      style =
        TextStyle(
          fontSize = 26.sp,
          lineHeight = 40.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          fontWeight = FontWeight(500),
          color = MaterialTheme.colorScheme.onBackground,
        ),
    )
    // Padding sits before height in the chain, so the button surface is 41 dp tall and takes up 73
    // dp in the column once the 16 dp above and below are added.
    Button(
      onClick = { onClick() },
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp).fillMaxWidth().height(41.dp),
      shape = RoundedCornerShape(40.dp),
      colors =
        ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
      contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
    ) {
      Text(
        text = buttonText,
        style =
          TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(Res.font.sohne)),
            fontWeight = FontWeight(500),
            color = MaterialTheme.colorScheme.inverseOnSurface,
          ),
      )
    }
    Spacer(modifier = Modifier.size(20.dp))
  }
}
