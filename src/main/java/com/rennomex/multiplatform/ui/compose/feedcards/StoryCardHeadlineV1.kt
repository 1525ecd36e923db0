/*
 * Renders one feed story as a clickable card. Compact stories are handed off whole to a separate
 * composable. Other stories are laid out in a padded column: an optional image, then a text block
 * with the bias tag, headline, dek and bias bar, then a footer. The presentation value switches
 * between the standard feed layout and a trending carousel layout, which changes the image height,
 * type styles, line limits and where the bias tag goes. A tap anywhere on the surface calls
 * onOpenStory with the story, and the footer receives onFooterClick separately.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_open_story

import org.jetbrains.compose.resources.stringResource

/**
 * Image height used only by the trending carousel. Standard cards take their height from
 * FeedCardV1Dimensions.
 */
val TrendingImageHeight = 200.dp
/**
 * Applied through heightIn, so in the carousel a short dek still takes at least this height. A
 * null dek adds no row at all.
 */
val TrendingDekMinHeight = 32.dp

/**
 * Headline story card: image, bias tag, headline, dek, bias bar and footer.
 * Compact cards are drawn by [CompactStoryCardV1Compose]; [presentation]
 * switches to the trending carousel layout.
 */
@Composable
fun StoryCardHeadlineV1(
  story: StoryCardV1,
  onOpenStory: (StoryCardV1) -> Unit,
  onFooterClick: ((StoryCardV1) -> Unit)?,
  modifier: Modifier = Modifier,
  loader: ImageLoader? = null,
  presentation: StoryCardV1Presentation = StoryCardV1Presentation.DEFAULT,
) {
  // The early return means presentation is ignored for compact stories. Their footer callback
  // becomes the compact card's menu handler.
  if (story.compact) {
    CompactStoryCardV1Compose(
      story = story,
      imageLoader = loader,
      onOpenStory = onOpenStory,
      onMenuClick = onFooterClick,
      modifier = modifier,
    )
    return
  }

  val colors = MaterialTheme.getGroundColors()
  // The image row appears only when the URL is non-blank and not flagged as a placeholder.
  // Otherwise the column starts with the text block.
  val hasImage =
    !story.imageUrl.isNullOrBlank() && !story.imageIsPlaceholder
  val isTrendingCarousel =
    presentation == StoryCardV1Presentation.TRENDING_CAROUSEL
  val imageHeight =
    if (isTrendingCarousel) TrendingImageHeight else FeedCardV1Dimensions.standardImageHeight
  val shape = RoundedCornerShape(FeedCardV1Dimensions.cardCorner)
  // This is true only for carousel cards whose coverage carries a badge. Those cards keep the
  // separate tag above the headline and the plain bar below the dek, like default cards.
  val splitTrendingChrome =
    isTrendingCarousel && story.biasCoverage?.badge != null
  Surface(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(shape)
        .clickable(
          onClickLabel = stringResource(Res.string.feed_v1_open_story, story.headline ?: ""),
          role = Role.Button,
        ) { onOpenStory(story) },
    color = colors.backgrounds_cards_card_normal_bg,
    shape = shape,
  ) {
    Column(
      modifier = Modifier.padding(FeedCardV1Dimensions.cardPadding),
      verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.contentSpacing),
    ) {
      if (hasImage) {
        StoryImageV1Compose(
          imageUrl = story.imageUrl,
          imageIsPlaceholder = story.imageIsPlaceholder,
          imageLoader = loader,
          modifier = Modifier.fillMaxWidth().height(imageHeight),
        )
      }

      Column(verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.textSpacing)) {
        // Trending cards without a badge show the tag together with the bar below the dek.
        if (!(isTrendingCarousel && !splitTrendingChrome)) {
          StoryBiasTagV1Compose(biasCoverage = story.biasCoverage)
        }

        story.headline?.let { headline ->
          Text(
            text = headline,
            style =
              if (isTrendingCarousel) {
                MaterialTheme.getGroundTypography().headlineMd.withoutFontPadding()
              } else {
                MaterialTheme.getGroundTypography().headlineLg
              },
            color = colors.typography_normal_text_normal_max,
            maxLines = if (isTrendingCarousel) 3 else 4,
            overflow = TextOverflow.Ellipsis,
          )
        }

        story.dek?.let { dek ->
          Text(
            text = dek,
            modifier =
              if (isTrendingCarousel) {
                Modifier.heightIn(min = TrendingDekMinHeight)
              } else {
                Modifier
              },
            style =
              if (isTrendingCarousel) {
                // A 1.1em line height tightens the two-line carousel dek.
                MaterialTheme.getGroundTypography().bodyCaption.copy(lineHeight = 1.1.em)
              } else {
                MaterialTheme.getGroundTypography().bodyCaption
              },
            color = colors.typography_normal_text_normal_medium,
            maxLines = if (isTrendingCarousel) 2 else Int.MAX_VALUE,
            overflow = if (isTrendingCarousel) TextOverflow.Ellipsis else TextOverflow.Clip,
          )
        }

        // Exactly one bar is drawn. Unbadged carousel cards get the combined tag and bar; every
        // other card gets the standalone bar.
        if (isTrendingCarousel && !splitTrendingChrome) {
          StoryBiasTagAndBarV1Compose(
            biasCoverage = story.biasCoverage,
            biasChart = story.biasChart,
          )
        } else {
          StoryBiasBarV1Compose(biasChart = story.biasChart)
        }
      }

      // The footer sits outside the inner text column, so it is spaced by contentSpacing rather
      // than textSpacing.
      StoryFooterV1Compose(story = story, onMenuClick = onFooterClick)
    }
  }
}
