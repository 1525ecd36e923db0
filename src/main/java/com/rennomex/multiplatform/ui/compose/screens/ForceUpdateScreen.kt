/*
 * Shows a full-screen, centred column that asks the user to update: a tinted logo, a large title,
 * a centred description and a wide rounded button that calls the supplied onClick. Colors come
 * from the current MaterialTheme, so the two previews show the same layout under the light and
 * dark variants of GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_splash_logo
import obdebex.ground_multiplatform.generated.resources.update_required
import obdebex.ground_multiplatform.generated.resources.update_required_desc
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ForceUpdateScreen(onClick: () -> Unit) {
  // The background is applied before the 30 dp padding, so the color also fills the padded margin.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.background)
      .padding(
        30.dp
      ),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The logo is tinted with onBackground so that it contrasts with the background in either
    // theme.
    Image(
      painter = painterResource(Res.drawable.ic_m_splash_logo),
      modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight(),
      contentScale = ContentScale.Inside,
      colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground),
      contentDescription = "App logo"
    )
    Text(
      modifier = Modifier
        .padding(
          top = 30.dp
        ),
      text = stringResource(Res.string.update_required),
      fontSize = 36.sp,
      fontFamily = FontFamily.SansSerif,
      color = MaterialTheme.colorScheme.onBackground
    )
    // Only the description is centre-aligned, so a long text that wraps onto several lines stays
    // centred.
    Text(
      modifier = Modifier
        .padding(
          top = 30.dp
        ),
      text = stringResource(Res.string.update_required_desc),
      fontSize = 16.sp,
      fontFamily = FontFamily.SansSerif,
      textAlign = TextAlign.Center,
      color = MaterialTheme.colorScheme.onBackground
    )
    // The button's container uses onBackground, the same color as the text above, which keeps it
    // visible in the light and the dark theme.
    Button(
      modifier = Modifier
        .padding(top = 30.dp)
        .fillMaxWidth()
        .height(45.dp),
      shape = RoundedCornerShape(CornerSize(40.dp)),
      colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.onBackground,
      ),
      onClick = onClick
    ) {
      // The button's content comes from storeIconLambda, which receives the button's row scope.
      ComposableSingletonsForceUpdateScreenKt.storeIconLambda(this)
    }
  }
}

@Preview
@Composable
fun ForceUpdateScreenPreview() {
  // Renders the screen in the default theme with a click handler that does nothing.
  GroundKmpAppTheme {
    ForceUpdateScreen(
      onClick = {}
    )
  }
}

@Preview
@Composable
fun ForceUpdateScreenDarkPreview() {
  // Sets darkMode to true to preview the same screen with the dark colors.
  GroundKmpAppTheme(darkMode = true) {
    ForceUpdateScreen(
      onClick = {}
    )
  }
}
