/*
 * Previews StoryRoomLockedContentV1 for a VANTAGE-tier section, wrapping a sample paragraph on a
 * padded background. The paragraph reports its layout, and the bottom of its first line is
 * converted from pixels to dp with the current density. That value is stored in textBlockHeight
 * and fed back as sharpContentHeight, so the locked content gets the first line's height after the
 * first layout pass. Tier taps go to onTierSelected, which does nothing.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier

@Preview
@Composable
internal fun renderLockedContentPreview() {
  val density = LocalDensity.current
  // This starts at 0.dp, so the first composition passes zero. When onTextLayout writes the
  // measured height, the state change recomposes the preview with the real value.
  var textBlockHeight by remember { mutableStateOf(0.dp) }

  Box(
    modifier = Modifier
      .background(MaterialTheme.colorScheme.background)
      .padding(16.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    StoryRoomLockedContentV1(
      sectionTitle = "Key Implications",
      requiredAccess = StoryRoomRequiredTier.VANTAGE,
      onLockedSectionTap = { tier -> onTierSelected(tier) },
      sharpContentHeight = textBlockHeight,
    ) {
      Text(
        text =
          "The decision could affect future negotiations. Several groups are preparing responses as " +
            "officials consider their next steps. The longer-term implications remain under discussion.",
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        style = MaterialTheme.groundTypography.bodyNormal,
        onTextLayout = { result ->
          textBlockHeight = with(density) { result.getLineBottom(0).toDp() }
        },
      )
    }
  }
}

private fun onTierSelected(requiredTier: StoryRoomRequiredTier) = Unit
