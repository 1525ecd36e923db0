/*
 * Draws one map filter chip from a Pill and a label passed in by the caller. isSelected chooses
 * the fill and the tint as a pair, and the icon and the label share that one tint. atLocation only
 * decides whether the nearby icon is drawn in front of the label. The pill's own text field is not
 * read here.
 */
package com.rennomex.multiplatform.ui.compose.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.map.Pill
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_nearby_v1
import org.jetbrains.compose.resources.painterResource

/**
 * Compose implementation of the [Pill]: a rounded chip showing [label], with a nearby icon in
 * front of it when [Pill.atLocation] is set.
 */
@Composable
fun MapPill(pill: Pill, label: String, modifier: Modifier = Modifier) {
  // Selected pills get the max fill and unselected pills get the lighter action fill. textColor
  // below switches to the inverted text color in step with this, so the label contrasts with
  // whichever fill is used.
  val container =
    if (pill.isSelected) {
      MaterialTheme.getGroundColors().fills_normal_fill_normal_max
    } else {
      MaterialTheme.getGroundColors().fills_normal_fill_normal_min_action
    }

  val textColor =
    if (pill.isSelected) {
      MaterialTheme.getGroundColors().typography_normal_invert_text_invert_max
    } else {
      MaterialTheme.getGroundColors().typography_normal_text_normal_max
    }

  // The modifier order matters. clip comes before background, so the fill is cut to the rounded
  // shape. padding comes last, so it insets the content without shrinking the colored area. The
  // 1000.dp radius is far more than half of the 36.dp height, so the ends are fully round.
  // defaultMinSize keeps short labels at least 72.dp wide.
  Box(
    modifier =
      modifier
        .height(36.dp)
        .defaultMinSize(minWidth = 72.dp)
        .clip(RoundedCornerShape(1000.dp))
        .background(color = container)
        .padding(horizontal = 16.dp),
    contentAlignment = Alignment.Center,
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      if (pill.atLocation) {
        Icon(
          painter = painterResource(Res.drawable.ic_m_utility_nearby_v1),
          contentDescription = null,
          modifier = Modifier.size(14.dp),
          tint = textColor,
        )
      }

      // The label is limited to one line with an ellipsis, so a long label is cut off instead of
      // overflowing the fixed 36.dp height.
      Text(
        text = label,
        style = MaterialTheme.getGroundTypography().labelMd,
        color = textColor,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    }
  }
}
