/*
 * Draws a fixed placeholder card telling the user there are no stories in the current map area.
 * The card is a bordered, rounded surface holding a small stack icon, a bold heading and a
 * centered hint line. All colors and text styles come from the ground theme extensions on
 * MaterialTheme, so the card follows the active theme. The card takes no data, and only its outer
 * modifier comes from the caller.
 */
package com.rennomex.multiplatform.ui.compose.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_post_stack_v1
import org.jetbrains.compose.resources.painterResource

@androidx.compose.runtime.Composable
fun MapEmptyStoriesCardV1(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) {
  // The caller's modifier is applied to the Surface only, so the caller's size and placement
  // affect the whole card while the inner padding stays fixed.
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(12.dp),
    color = MaterialTheme.getGroundColors().backgrounds_cards_card_normal_bg,
    border = BorderStroke(1.dp, MaterialTheme.getGroundColors().strokes_opaque_stroke_min),
  ) {
    Column(
      modifier = Modifier.padding(horizontal = 24.dp, vertical = 36.dp).fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The icon is decorative, so contentDescription is null and accessibility services skip it.
      // It shares the medium text tint with the hint line below.
      Icon(
        painter = painterResource(Res.drawable.ic_m_utility_post_stack_v1),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = MaterialTheme.getGroundColors().typography_normal_text_normal_medium,
      )

      Spacer(Modifier.height(8.dp))

      Text(
        text = "No stories here",
        style = MaterialTheme.getGroundTypography().bodyNormalBold,
        color = MaterialTheme.getGroundColors().typography_normal_text_normal_high,
      )

      Spacer(Modifier.height(20.dp))

      // fillMaxWidth gives the text the full card width, so TextAlign.Center centers every wrapped
      // line instead of aligning them to the start.
      Text(
        text = "Keep exploring other areas to find more local stories",
        style = MaterialTheme.getGroundTypography().bodyNormal,
        color = MaterialTheme.getGroundColors().typography_normal_text_normal_medium,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
      )
    }
  }
}
