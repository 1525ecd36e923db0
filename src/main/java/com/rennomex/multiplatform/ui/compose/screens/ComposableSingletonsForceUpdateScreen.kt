/*
 * Supplies composable content for the force-update screen: a store button label and two previews.
 * Each property getter returns a new lambda that calls a private composable, so reads must happen
 * during composition. The two previews differ only in which handler they pass to
 * ForceUpdateScreen, and both handlers are empty, so clicking in either preview does nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_google_play_logo
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.update
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsForceUpdateScreenKt {

  val storeIconLambda: @Composable RowScope.() -> Unit
    @Composable get() = { composeStoreIcon() }

  @Composable
  private fun RowScope.composeStoreIcon() {
    // The logo and the label below share the background color, so icon and text read as one unit
    // on a filled button.
    Image(painter = painterResource(Res.drawable.ic_m_google_play_logo), contentDescription = "Store Icon", colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.background))
    // Adds a 12 dp horizontal gap between logo and label, since RowScope places its children side
    // by side.
    Spacer(modifier = Modifier.width(12.dp))
    // Uppercases the localized update string at runtime, so translations need not be stored in
    // capitals.
    Text(text = stringResource(Res.string.update).uppercase(), color = MaterialTheme.colorScheme.background, fontSize = 16.sp, fontFamily = FontFamily(Font(Res.font.sohne)))
  }

  val updateScreenPreviewLambda: @Composable () -> Unit
    @Composable get() = { composeUpdateScreenPreview() }

  @Composable
  private fun composeUpdateScreenPreview() {
    // Passes the click handler positionally as ForceUpdateScreen's first argument.
    ForceUpdateScreen({ -> onUpdateClick() })
  }

  val dismissScreenPreviewLambda: @Composable () -> Unit
    @Composable get() = { composeDismissScreenPreview() }

  @Composable
  private fun composeDismissScreenPreview() {
    ForceUpdateScreen({ -> onDismissClick() })
  }

  /**
   * Public no-op handler that the previews wrap in lambdas.
   */
  fun onUpdateClick() {}

  fun onDismissClick() {}
}
