/*
 * Draws a rounded card holding two lines of text and a close icon, and reports taps on the icon
 * through the caller's onClose callback. The public composable sets the card's outer inset, shape
 * and colour, then hands onClose to the private content builder, which passes it to onCloseClicked
 * when the icon is tapped.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.ic_m_close_discover
import obdebex.ground_multiplatform.generated.resources.search_empty_text
import obdebex.ground_multiplatform.generated.resources.search_empty_text_second
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller's modifier comes first in the chain, so the fixed insets and full width are added
 * after whatever the caller supplies; onClose is required and has no default.
 */
@Composable
fun DiscoverTextV1Compose(
  modifier: Modifier = Modifier,
  onClose: () -> Unit,
) {
  // Bottom padding is zero, so only the top and the two sides are inset from the parent.
  Surface(
    modifier =
      modifier
        .padding(top = 16.dp, bottom = 0.dp, start = 16.dp, end = 16.dp)
        .fillMaxWidth(),
    shape = RoundedCornerShape(16.dp),
    color = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg,
  ) {
    emptyStateContent(onClose)
  }
}

@Composable
private fun emptyStateContent(onClose: () -> Unit) {
  // The 16dp inner padding keeps the text and icon off the rounded edges, and spacedBy puts 16dp
  // between the text column and the icon.
  Row(
    modifier =
      Modifier
        .padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // weight(1f) gives the column all the width left after the 24dp icon and the gap, so long text
    // wraps or is cut off instead of pushing the icon out of the row.
    Column(
      modifier = Modifier.weight(1f),
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top,
    ) {
      // Each text is capped at two lines and ends in an ellipsis when it runs longer.
      Text(
        text = stringResource(Res.string.search_empty_text),
        style = MaterialTheme.groundTypography.sectionTitleSm,
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
      )
      Text(
        text = stringResource(Res.string.search_empty_text_second),
        style = MaterialTheme.groundTypography.bodySubtext,
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
      )
    }
    // size comes before clickable, so the tap area matches the 24dp icon; Role.Button and the
    // close string label it for accessibility services.
    Image(
      painter = painterResource(Res.drawable.ic_m_close_discover),
      contentDescription = stringResource(Res.string.close),
      modifier =
        Modifier
          .size(24.dp)
          .clickable(
            role = Role.Button,
          ) { onCloseClicked(onClose) },
      colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_labels_label_primary_normal),
    )
  }
}

/**
 * Calls the callback once per tap and does nothing else.
 */
private fun onCloseClicked(onClose: () -> Unit) {
  onClose()
}
