/*
 * Renders a pill-shaped, clickable row with a small circular interest image followed by a
 * single-line label. Tapping the row passes `interestId` to `onClick`. The image block is handed
 * to `safeLetComposable` along with `environment?.imageLoader`, which is null whenever
 * `environment` is null. The label is drawn either way.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow_66
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.source_icon_description

/**
 * `label` is shown on one line and cut with an ellipsis when too long. `imageUrl` feeds the image
 * request, and `interestId` is only forwarded to `onClick`.
 */
@Composable
internal fun FactualityInterest(
    label: String,
    imageUrl: String,
    interestId: String,
    environment: MultiplatformEnvironment?,
    onClick: (interestId: String) -> Unit
) {
  // The rounded background is applied before the 6dp padding, so the pill extends around the
  // content. `clickable` comes after the padding, so taps register inside the inset.
  // `spacedBy(8.dp)` puts 8dp between the image and the label.
  Row(
      modifier =
          Modifier.wrapContentWidth()
              .background(
                  color = MaterialTheme.colorScheme.surfaceVariant,
                  shape = RoundedCornerShape(25.dp))
              .padding(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 6.dp)
              .clickable { onClick.invoke(interestId) },
      horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically) {
          // The request is built from `LocalContext.current`. The 18dp image is clipped to a
          // circle over a brand yellow background, which shows through wherever the image is
          // transparent or not yet drawn.
          safeLetComposable(environment?.imageLoader) { imageLoader ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
                contentDescription = stringResource(Res.string.source_icon_description),
                imageLoader = imageLoader,
                modifier =
                    Modifier.size(18.dp, 18.dp)
                        .clip(CircleShape)
                        .background(md_theme_ground_brand_yellow_66))
          }
          // With `maxLines = 1` and `TextOverflow.Ellipsis`, a label wider than the available
          // space ends in "…" instead of wrapping.
          Text(
              text = label,
              color = MaterialTheme.colorScheme.onBackground,
              fontSize = 12.sp,
              fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              overflow = TextOverflow.Ellipsis,
              maxLines = 1)
      }
}
