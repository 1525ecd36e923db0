/*
 * Lays out one trending story item as a column: a top row with the bias tag and headline on the
 * left and, in compact mode only, an image on the right, then optional bias content, a spacer and
 * the footer. The hasTag flag decides where the bias tag goes. When the coverage has a badge, the
 * tag sits above the headline and only the bar is drawn below the row. Otherwise tag and bar are
 * drawn together below the row.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1

/**
 * Used only for the image width, and the image is drawn only when compact is true.
 */
private val CompactImageWidth = 72.dp

/**
 * Used only as the row's minimum height when not compact, where no image is drawn.
 */
private val NonCompactImageHeight = 56.dp

@Composable
fun StoryCardTrendingItemContentV1(
    story: StoryCardV1,
    compact: Boolean,
    onOpenStory: ((StoryCardV1) -> Unit)?,
    imageLoader: ImageLoader?,
    imageOverlay: Boolean,
    onImageClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
  val spacing = FeedCardV1Dimensions
  // This is a minimum height for the row and the text column. In compact mode it equals the image
  // height, so the text column is never shorter than the image beside it.
  val imageHeight = if (compact) spacing.compactImageHeight else NonCompactImageHeight
  // False when biasCoverage is null or its badge is null.
  val hasTag = story.biasCoverage?.badge != null

  Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = imageHeight),
        horizontalArrangement = Arrangement.spacedBy(spacing.textSpacing),
        verticalAlignment = Alignment.Top,
    ) {
      Column(
          modifier = Modifier.weight(1f).heightIn(min = imageHeight),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        if (hasTag) {
          StoryBiasTagV1Compose(story.biasCoverage)
          // The gap is added only when a headline follows, so a story with a tag but no headline
          // has no trailing space under the tag.
          if (story.headline != null) {
            Spacer(modifier = Modifier.height(spacing.textSpacing))
          }
        }

        story.headline?.let {
          Text(
              text = it,
              color = MaterialTheme.groundColors.typography_normal_text_normal_max,
              overflow = TextOverflow.Ellipsis,
              maxLines = if (compact) 4 else 2,
              style = MaterialTheme.groundTypography.headlineSm.withoutFontPadding(),
          )
        }
      }

      if (compact) {
        StoryImageV1Compose(
            imageUrl = story.imageUrl,
            imageIsPlaceholder = story.imageIsPlaceholder,
            imageLoader = imageLoader,
            modifier = Modifier.width(CompactImageWidth).height(spacing.compactImageHeight),
            isRevealed = imageOverlay,
            onSensitiveAction = onImageClick,
        )
      }
    }

    // For example, with no badge but bias content present, the else branch draws the combined tag
    // and bar after the smaller textSpacing.
    if (hasStoryBiasContentV1(story.biasCoverage, story.biasChart)) {
      if (hasTag) {
        Spacer(modifier = Modifier.height(spacing.contentSpacing))
        StoryBiasBarV1Compose(biasChart = story.biasChart)
      } else {
        Spacer(modifier = Modifier.height(spacing.textSpacing))
        StoryBiasTagAndBarV1Compose(story.biasCoverage, story.biasChart)
      }
    }

    Spacer(modifier = Modifier.height(spacing.contentSpacing))

    // onOpenStory is handed to the footer as its menu click handler.
    StoryFooterV1Compose(story = story, onMenuClick = onOpenStory)
  }
}
