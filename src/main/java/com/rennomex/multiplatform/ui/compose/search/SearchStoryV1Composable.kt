/*
 * Draws one search result as a clickable rounded card. The top row holds the headline, an optional
 * three-part bias bar beneath it, and an optional cropped thumbnail to the right. A footer line
 * below shows time text, a pluralized source count and a menu icon. The public composable decides
 * once whether an image is shown, and that choice sets the card height, the top row height and the
 * headline line limit before the work passes to the private thumbnail, bias bar and footer
 * composables. Both the card click and the menu click report only `story.id`, each to its own
 * callback.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.domain.search.SearchV1Bias
import com.rennomex.multiplatform.ui.domain.search.SearchV1Story
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.search_v1_bias_distribution
import obdebex.ground_multiplatform.generated.resources.search_v1_open_story
import obdebex.ground_multiplatform.generated.resources.sources
import obdebex.ground_multiplatform.generated.resources.story_menu_image
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Story card for search v1: headline with an optional bias bar, an optional thumbnail,
 * and a footer with metadata and a menu button.
 */
@Composable
fun SearchStoryV1Composable(
  story: SearchV1Story,
  onClick: (storyId: String) -> Unit,
  onMenuClick: (storyId: String) -> Unit,
  modifier: Modifier = Modifier,
  imageLoader: ImageLoader? = null,
) {
  // A URL that is only whitespace, or one flagged as a placeholder, counts as no image, so the
  // card takes the shorter layout with no thumbnail.
  val hasImage = !story.imageUrl.isNullOrBlank() && !story.imageIsPlaceholder
  // Each height keeps a 12dp gap above the footer. With an image, 128 minus 32 of padding leaves
  // 96, and 96 minus the 72 row and the 12 footer leaves 12. Without one, 112 − 32 − 56 − 12 = 12.
  // `SpaceBetween` places that spare space between the row and the footer.
  val cardHeight = if (hasImage) 128.dp else 112.dp
  // The 72dp value equals the thumbnail height, so the thumbnail fills the row exactly.
  val cardContentHeight = if (hasImage) 72.dp else 56.dp
  // This headline-based text becomes the click label that accessibility services read for the
  // card's action.
  val descriptionSemantics = stringResource(Res.string.search_v1_open_story, story.headline)
  val containerLowContrast = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg
  val cardShape = RoundedCornerShape(12.dp)

  // The clip comes before `clickable` so the press ripple stays inside the same 12dp rounded
  // corners that the Surface draws.
  Surface(
    modifier =
      modifier
        .fillMaxWidth()
        .height(cardHeight)
        .clip(RoundedCornerShape(12.dp))
        .clickable(
          onClick = { onClick(story.id) },
          onClickLabel = descriptionSemantics,
          role = Role.Button,
        ),
    shape = cardShape,
    color = containerLowContrast,
  ) {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.Start,
    ) {
      Row(
        modifier = Modifier.fillMaxWidth().height(cardContentHeight),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
      ) {
        // This column takes the width left after the thumbnail and the 12dp gap. Because it fills
        // the row height, `SpaceBetween` pins the bias bar to the bottom of the row.
        Column(
          modifier = Modifier.weight(1f).fillMaxHeight(),
          verticalArrangement = Arrangement.SpaceBetween,
          horizontalAlignment = Alignment.Start,
        ) {
          // With `fill = false` the headline can take less than the leftover height, and because
          // its weight is measured after the bar, the bias bar keeps its 9dp.
          Text(
            text = story.headline,
            style = MaterialTheme.groundTypography.headlineSm,
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            modifier = Modifier.weight(1f, fill = false),
            maxLines = if (hasImage) 3 else 2,
            overflow = TextOverflow.Ellipsis,
          )
          // Copying the property into a local lets the null check smart-cast it.
          val bias = story.bias
          if (bias != null) {
            SearchStoryBiasBarV1Composable(bias = bias, modifier = Modifier.fillMaxWidth().height(9.dp))
          }
        }
        // In this branch `imageUrl` is known to be non-blank, although the thumbnail still
        // receives it as a nullable value.
        if (hasImage) {
          SearchStoryThumbnailV1Composable(imageUrl = story.imageUrl, imageLoader = imageLoader)
        }
      }
      SearchStoryFooterV1Composable(story = story, onMenuClick = onMenuClick)
    }
  }
}

@Composable
private fun SearchStoryThumbnailV1Composable(
  imageUrl: String?,
  imageLoader: ImageLoader?,
  modifier: Modifier = Modifier,
) {
  val context = LocalContext.current
  Box(
    modifier =
      modifier.width(75.5f.dp)
        .height(72.dp)
        .clip(RoundedCornerShape(4.dp))
        .background(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg_action),
    contentAlignment = Alignment.TopStart,
  ) {
    // The request is rebuilt on every recomposition from the current context and the URL.
    val imageRequest =
      ImageRequest.Builder(context)
        .data(imageUrl)
        .build()

    // When the caller supplies no loader, the app-wide singleton loader for this context is used.
    val resolvedImageLoader = imageLoader ?: SingletonImageLoader.get(context)
    // The image is marked decorative. Crop fills the 75.5×72 box, and the box background stays
    // visible while the image loads or if it fails.
    AsyncImage(
      model = imageRequest,
      imageLoader = resolvedImageLoader,
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )
  }
}

@Composable
private fun SearchStoryFooterV1Composable(
  story: SearchV1Story,
  onMenuClick: (storyId: String) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The count is passed twice: once to pick the plural form and once as the format argument inside
  // the text.
  val sources =
    pluralStringResource(
      Res.plurals.sources,
      story.sourceCount,
      story.sourceCount,
    )
  // A null time text is dropped, and so are blank strings. With time text T and source text S the
  // result is "T • S". With no time text it is just S.
  val footerText =
    listOfNotNull(story.timeAgoText, sources)
      .filter { it.isNotBlank() }
      .joinToString(" \u2022 ")

  // The row is only 12dp tall. The text uses unbounded wrap-content height so its line is not cut
  // to 12dp and can extend past the row while staying centered.
  Row(
    modifier = modifier.fillMaxWidth().height(12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {

    Text(
      text = footerText,
      style = MaterialTheme.groundTypography.utilitySm,
      color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
      modifier = Modifier.wrapContentHeight(unbounded = true),
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )

    // The weighted spacer pushes the menu icon to the far end of the row.
    Spacer(modifier = Modifier.weight(1f))

    // `requiredSize` ignores the row's 12dp height limit, so the 20dp icon overflows evenly above
    // and below the row.
    Image(
      painter = painterResource(Res.drawable.ic_m_menu_dots),
      contentDescription = stringResource(Res.string.story_menu_image),
      modifier =
        Modifier.requiredSize(20.dp)
          .clickable(onClickLabel = stringResource(Res.string.story_menu_image), role = Role.Button) {
            onMenuClick(story.id)
          },
      colorFilter =
        ColorFilter.tint(MaterialTheme.groundColors.typography_labels_label_tertiary_normal),
    )
  }
}

@Composable
private fun SearchStoryBiasBarV1Composable(bias: SearchV1Bias, modifier: Modifier = Modifier) {
  // The spoken description uses rounded shares. For example, 33.4, 33.3 and 33.3 become 33, 33 and
  // 33.
  val description =
    stringResource(
      Res.string.search_v1_bias_distribution,
      bias.left.roundToInt(),
      bias.center.roundToInt(),
      bias.right.roundToInt(),
    )
  Row(
    modifier =
      modifier.clip(RoundedCornerShape(20.dp)).semantics {
        contentDescription = description
      },
    horizontalArrangement = Arrangement.spacedBy(2.dp),
    verticalAlignment = Alignment.Top,
  ) {
    // Weights are relative to one another. Shares of 50, 25 and 25 split the width, minus the 2dp
    // gaps, into a half and two quarters.
    BiasSegment(bias.left, MaterialTheme.groundColors.analysis_bias_bias_left)
    BiasSegment(bias.center, MaterialTheme.groundColors.analysis_factuality_factuality_mixed)
    BiasSegment(bias.right, MaterialTheme.groundColors.analysis_bias_bias_right)
  }
}

@Composable
private fun RowScope.BiasSegment(value: Float, color: Color, modifier: Modifier = Modifier) {
  // Segments without a positive share are not drawn.
  if (value > 0f) {
    // Compose requires a weight greater than zero, which is why this call sits inside the positive
    // check. A segment that is skipped also takes no 2dp gap.
    Box(modifier = modifier.weight(value).fillMaxHeight().background(color))
  }
}
