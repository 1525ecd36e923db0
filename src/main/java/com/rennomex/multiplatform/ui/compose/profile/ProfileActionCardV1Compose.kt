/*
 * Renders one tappable profile action row. On the left are a tinted icon and a single-line title;
 * on the right are an optional count and a chevron. The outer Row handles the click, the minimum
 * height and the padding. The inner left Row takes all leftover width through weight, so the
 * right-hand group keeps its natural size. The caller supplies the click callback and the click
 * label, and the action supplies the icon, title and count text.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Action

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right

import org.jetbrains.compose.resources.painterResource

@Composable
fun ProfileActionCardV1Compose(
  action: ProfileV1Action,
  onClick: () -> Unit,
  accessibilityLabel: String,
  modifier: Modifier = Modifier,
) {
  // clickable comes before padding, so the 14 dp vertical padding lies inside the touch area, and
  // heightIn keeps the target at least 48 dp tall even when the content is shorter.
  Row(
    modifier =
      modifier
        .heightIn(min = 48.dp)
        .clickable(
          role = Role.Button,
          onClickLabel = accessibilityLabel,
          onClick = onClick,
        )
        .padding(vertical = 14.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Row(
      modifier = Modifier.weight(1f),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // contentDescription is null, so accessibility services treat the icon as decorative and
      // rely on the title text and the click label instead.
      Image(
        painter = painterResource(action.icon),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.groundColors.`typography_labels_label_primary_normal`),
      )
      // weight(1f) lets the title fill what is left after the 20 dp icon and the 8 dp gap, so a
      // long title is cut to one line with an ellipsis instead of pushing the count and chevron
      // off the row. Tight line height with centred alignment trims extra space above and below
      // the glyphs.
      Text(
        text = action.title,
        modifier = Modifier.weight(1f),
        style = MaterialTheme.groundTypography.labelLg.copy(
          fontSynthesis = FontSynthesis.None,
          lineHeightStyle = LineHeightStyle.Default.copy(
            alignment = LineHeightStyle.Alignment.Center,
            mode = LineHeightStyle.Mode.Tight,
          ),
        ),
        color = MaterialTheme.groundColors.`typography_labels_label_primary_normal`,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    }
    Row(
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The count is drawn only when countText is non-null and not empty, so an empty string adds
      // no text and no 12 dp gap before the chevron.
      action.countText?.takeIf { it.isNotEmpty() }?.let { count ->
        Text(
          text = count,
          style = MaterialTheme.groundTypography.bodyNormal,
          color = MaterialTheme.groundColors.`typography_labels_label_secondary_normal`,
        )
      }
      Image(
        painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        colorFilter = ColorFilter.tint(MaterialTheme.groundColors.`typography_labels_label_primary_normal`),
      )
    }
  }
}
