/*
 * Draws a compact news-story card: a top row pairs a bias badge and headline with a thumbnail, and
 * a bottom row shows source, timestamp and a dots icon. The thumbnail URL is derived from imageUrl
 * on each composition, and the image loader comes from the optional environment. With a null
 * environment, the thumbnail box stays an empty tinted rectangle. biasName selects the bias icon,
 * while biasLabel supplies both the visible text and the icon's content description. Colors and
 * text styles come from the Ground extensions on MaterialTheme, and the preview wraps the card in
 * GroundKmpAppTheme.
 */
package com.rennomex.multiplatform.ui.compose.briefing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasIconMeaning
import com.rennomex.multiplatform.ui.domain.BiasIconStyle
import com.rennomex.multiplatform.ui.domain.getBiasIconResource
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import io.ktor.http.encodeURLPath
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
public fun BriefingCompactStoryCard(
  headline: String,
  timestamp: String,
  source: String,
  biasLabel: String = "Balanced",
  biasName: String = "center",
  showSource: Boolean = true,
  imageUrl: String,
  modifier: Modifier = Modifier,
  environment: MultiplatformEnvironment?,
) {
  // The URL is path-encoded with Ktor's encodeURLPath before sizing. Width and height are passed
  // as 0, so only the maximum bounds carry a size: 180 dp each, converted to pixels by dPToPX.
  // These bounds are independent of the 75.5 by 72 dp box that shows the image.
  val imageURLDisplay =
    imageUrlWithSizeAndQuality(
      baseUrl = imageUrl.encodeURLPath(),
      width = 0,
      height = 0,
      maxWidth = dPToPX(180),
      maxHeight = dPToPX(180),
      flag = true,
      quality = true,
    )
  // Null when no environment is given, which keeps the thumbnail from being drawn below.
  val loader = environment?.imageLoader
  // Background comes before padding, so the 12 dp rounded card color also covers the 16 dp inset
  // around the content.
  Column(
    modifier =
      modifier
        .background(
          color = MaterialTheme.getGroundColors().backgrounds_cards_card_normal_bg,
          shape = RoundedCornerShape(12.dp),
        )
        .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // The fixed 72 dp height matches the thumbnail box. The left column, holding the badge, a 12
    // dp gap and up to three headline lines, is constrained to that height instead of growing the
    // card.
    Row(
      modifier = Modifier.fillMaxWidth().height(72.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalAlignment = Alignment.Top,
    ) {
      // weight(1f) gives the text column all the width left after the fixed 75.5 dp thumbnail and
      // the 12 dp spacing.
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        Row(
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
          // The tint recolors the overlay-style bias icon to the same medium text color as the
          // label beside it.
          Image(
            painter =
              painterResource(
                getBiasIconResource(
                  biasIconMeaning = BiasIconMeaning.getBiasIcon(biasName),
                  style = BiasIconStyle.OVERLAY,
                )
              ),
            contentDescription = biasLabel,
            colorFilter =
              ColorFilter.tint(color = MaterialTheme.getGroundColors().typography_normal_text_normal_medium),
          )
          Text(
            text = biasLabel,
            style = MaterialTheme.getGroundTypography().utilitySm,
            color = MaterialTheme.getGroundColors().typography_normal_text_normal_medium,
          )
        }
        // Long headlines stop after three lines and end with an ellipsis.
        Text(
          text = headline,
          style = MaterialTheme.getGroundTypography().headlineSm,
          color = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
          maxLines = 3,
          overflow = TextOverflow.Ellipsis,
        )
      }
      // Both background and clip use a 4 dp rounded shape. The action color shows as a rounded
      // placeholder, and the cropped image drawn inside is clipped to the same corners.
      Box(
        Modifier
          .width(75.5.dp)
          .height(72.dp)
          .background(
            MaterialTheme.getGroundColors().backgrounds_cards_card_normal_bg_action,
            RoundedCornerShape(CornerSize(4.dp)),
          )
          .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart,
      ) {
        // Shows the thumbnail only when both the URL and an image loader are available
        safeLetComposable(imageURLDisplay, loader) { path, imageLoader ->
          ImageUi(
            path = path,
            imageLoader = imageLoader,
            contentScale = ContentScale.Crop,
          )
        }
      }
    }
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        // When showSource is false, both the source and its bullet separator are dropped, leaving
        // only the timestamp.
        if (showSource) {
          Text(
            text = source,
            style = MaterialTheme.getGroundTypography().labelSm,
            color = MaterialTheme.getGroundColors().typography_normal_text_normal_low,
          )
          Text(
            text = "•",
            style = MaterialTheme.getGroundTypography().labelSm,
            color = MaterialTheme.getGroundColors().typography_normal_text_normal_low,
          )
        }
        Text(
          text = timestamp,
          style = MaterialTheme.getGroundTypography().labelSm,
          color = MaterialTheme.getGroundColors().typography_normal_text_normal_low,
        )
      }
      // The weighted spacer takes the remaining width of the full-width row, pushing the dots icon
      // to the trailing edge.
      Spacer(modifier = Modifier.weight(1f))
      // Marked decorative with a null content description, and no click handling is attached here.
      Image(
        painter = painterResource(Res.drawable.ic_m_menu_dots),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        colorFilter = ColorFilter.tint(color = MaterialTheme.getGroundColors().typography_normal_text_normal_low),
      )
    }
  }
}

/**
 * Renders with environment null, so the loader is null and the thumbnail box stays empty. biasName
 * "left" is paired with label "Balanced", so the icon and the text come from different values.
 */
@Preview
@Composable
fun SubscriptionPreview() {
  GroundKmpAppTheme {
    BriefingCompactStoryCard(
      headline =
        "Rearview mirror detailed overlay to reduce cognitive load, AI detection of objects/fauna/special machinery, improved zoom and legibility",
      timestamp = "6m",
      source = "Cars",
      biasLabel = "Balanced",
      biasName = "left",
      showSource = true,
      imageUrl =
        "https://prod-imgs.autoevolution.com/news/716x/1432b3da37b47f02f9002d29249bdcb7.jpg",
      environment = null,
    )
  }
}
