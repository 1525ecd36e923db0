/*
 * Small composable pieces for the source screen: two preview entry points, a page background fill,
 * share and translate round buttons, and a reader-mode label and icon. The two previews differ
 * only in the pair of flags they pass to SourceScreenV1PreviewContent. Colors and text style come
 * from MaterialTheme.groundColors and MaterialTheme.groundTypography. Both buttons use the same
 * layout, a 28dp circle with a 16dp icon centered in it.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_reader_mode_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_translate
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.share
import obdebex.ground_multiplatform.generated.resources.source_screen_reader_mode
import obdebex.ground_multiplatform.generated.resources.source_screen_translate
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Sizes of the source screen's round buttons, used only by the lambdas below.
private val iconSize = 28.dp

/**
 * The icon size inside each round button: a 16dp icon in a 28dp circle leaves 6dp on every side.
 */
private val spacingMedium = 16.dp

/**
 * The reader-mode icon's size.
 */
private val spacingLarge = 24.dp


@Composable
fun previewSourceScreenOne() {
  // Passes false then true, the reverse of previewSourceScreenTwo.
  SourceScreenV1PreviewContent(false, true)
}

@Composable
fun previewSourceScreenTwo() {
  SourceScreenV1PreviewContent(true, false)
}

/**
 * As a BoxScope extension it can only be called inside a Box's content, and fillMaxSize makes it
 * cover that Box's whole bounds.
 */
@Composable
fun BoxScope.backgroundBox() {
  Box(
    modifier =
    Modifier
      .fillMaxSize()
      .background(
        color = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_secondary,
      ),
  )
}

@Composable
fun shareButton() {
  // Size comes before background so the circular fill is drawn within the 28dp bounds, and
  // Alignment.Center puts the smaller icon in the middle.
  Box(
    modifier =
    Modifier
      .size(iconSize)
      .background(
        color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
        shape = CircleShape,
      ),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      painter = painterResource(Res.drawable.ic_m_utility_share_android_v1),
      contentDescription = stringResource(Res.string.share),
      modifier = Modifier.size(spacingMedium),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
  }
}

@Composable
fun translateButton() {
  // Same shape, colors and sizes as shareButton; only the icon and its description differ.
  Box(
    modifier =
    Modifier
      .size(iconSize)
      .background(
        color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
        shape = CircleShape,
      ),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      painter = painterResource(Res.drawable.ic_m_translate),
      contentDescription = stringResource(Res.string.source_screen_translate),
      modifier = Modifier.size(spacingMedium),
      tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
  }
}

@Composable
fun readerModeText() {
  // No color is passed, so the text color comes from the style or the surrounding content color.
  Text(
    text = stringResource(Res.string.source_screen_reader_mode),
    style = MaterialTheme.groundTypography.utilityMd,
  )
}

@Composable
fun readerModeIcon() {
  // With no tint argument, Icon uses the current content color. It shares its description string
  // with readerModeText.
  Icon(
    painter = painterResource(Res.drawable.ic_m_reader_mode_v1),
    contentDescription = stringResource(Res.string.source_screen_reader_mode),
    modifier = Modifier.size(spacingLarge),
  )
}
