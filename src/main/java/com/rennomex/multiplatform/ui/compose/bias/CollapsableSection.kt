/*
 * Draws a section made of a divider, a tappable header row with a title and an arrow, and a body
 * below. It keeps no state of its own. The caller owns the expanded flag, and tapping the header
 * passes the negated flag to onToggle through toggleSection. The caller must store that value and
 * recompose before anything changes on screen.
 */
package com.rennomex.multiplatform.ui.compose.bias

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow
import obdebex.ground_multiplatform.generated.resources.collapse_image
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun CollapsableSection(title: String,
                       expanded: Boolean,
                       onToggle: (Boolean) -> Unit,
                       content: @Composable () -> Unit) {
  Column {
    // The divider is 1dp tall and inset 16dp on each side, so it draws a thin rule above every
    // header.
    HorizontalDivider(
      modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .padding(start = 16.dp, end = 16.dp),
      color = MaterialTheme.colorScheme.surfaceVariant
    )
    // Padding comes before clickable in the chain, so the outer 16dp margin is not part of the tap
    // target.
    Row(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()
        .clickable(onClick = { toggleSection(onToggle, expanded) }),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // weight(1f) gives the title all width left after the icon, which keeps the arrow pinned to
      // the right edge.
      Text(
        title,
        modifier = Modifier.weight(1f),
        style = TextStyle(
          color = MaterialTheme.colorScheme.onSurface,
          fontSize = 22.sp,
          fontWeight = FontWeight(680),
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
        )
      )
      // The arrow is a fixed 24 by 24 dp and is turned 180 degrees when expanded is true.
      Icon(
        painterResource(Res.drawable.ic_m_arrow),
        contentDescription = stringResource(Res.string.collapse_image),
        modifier = Modifier
          .padding(start = 8.dp)
          .width(24.dp)
          .height(24.dp)
          .rotate(if (expanded) 180f else 0f),
        tint = MaterialTheme.colorScheme.onSurface,
      )
    }
    // Content is shown only while the flag is false
    if (!expanded) {
      Column( modifier = Modifier .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
      ) { content() }
    }
  }
}

/**
 * Sends the opposite of the given flag, so expanded true calls onToggle(false). Because the
 * header's lambda captures the flag, taps made before recomposition all send the same value.
 */
fun toggleSection(onToggle: (Boolean) -> Unit,
                  expanded: Boolean) {
  onToggle(!expanded)
}
