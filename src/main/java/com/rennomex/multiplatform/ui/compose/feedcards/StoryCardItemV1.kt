/*
 * Renders one V1 story card as a rounded, clickable surface that opens the story on tap and is
 * announced to accessibility services as a button. It first decides whether the card has a usable
 * image. From that and the presentation mode it picks a minimum height, then passes the model,
 * callbacks, image loader and a padded modifier to one of two content composables, chosen by the
 * same presentation value.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.groundColors
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_open_story
import org.jetbrains.compose.resources.stringResource

/**
 * Minimum height for DEFAULT cards without a usable image; ImageCardHeight applies when one is
 * shown.
 */
private val TextCardHeight = 112.dp
private val ImageCardHeight = 128.dp

/**
 * V1 story card: a clickable surface whose content layout depends on [presentation].
 */
@Composable
fun StoryCardItemV1(
  model: StoryCardV1,
  onStoryClick: (StoryCardV1) -> Unit,
  onAction: ((StoryCardV1) -> Unit)?,
  modifier: Modifier = Modifier,
  imageLoader: ImageLoader? = null,
  presentation: StoryCardV1Presentation = StoryCardV1Presentation.DEFAULT,
  supportLineClamp: Boolean = true,
  mediaBlockContent: (() -> Unit)? = null,
) {
  val groundColors = MaterialTheme.groundColors
  // An image counts only when the URL has non-blank text and the model does not mark it as a
  // placeholder, so a URL of only spaces gives false.
  val hasImage =
    !model.imageUrl.isNullOrBlank() &&
      !model.imageIsPlaceholder

  // Minimum card height; the trending carousel imposes none.
  val minHeight = when (presentation) {
    StoryCardV1Presentation.DEFAULT ->
      if (hasImage) ImageCardHeight else TextCardHeight
    StoryCardV1Presentation.TRENDING_CAROUSEL -> 0.dp
  }

  // The clip and the surface shape use the same corner radius, so the click ripple stays inside
  // the drawn rounded background.
  Surface(
    modifier =
      modifier
        .fillMaxWidth()
        .heightIn(min = minHeight)
        .clip(RoundedCornerShape(FeedCardV1Dimensions.cardCorner))
        .clickable(
          onClick = { onStoryClick(model) },
          onClickLabel = stringResource(
            Res.string.feed_v1_open_story,
            model.headline.orEmpty(),
          ),
          role = Role.Button,
        ),
    shape = RoundedCornerShape(FeedCardV1Dimensions.cardCorner),
    color = groundColors.backgrounds_cards_card_normal_bg,
  ) {
    // Padding is applied inside the surface, so the clickable area covers the whole card including
    // its padding.
    val contentModifier = Modifier.padding(FeedCardV1Dimensions.cardPadding)

    // Both branches receive the same arguments in the same order; only the content composable
    // differs.
    when (presentation) {
      StoryCardV1Presentation.DEFAULT -> StoryCardItemContentV1(
        model,
        hasImage,
        onAction,
        imageLoader,
        supportLineClamp,
        mediaBlockContent,
        contentModifier,
      )
      StoryCardV1Presentation.TRENDING_CAROUSEL -> StoryCardTrendingItemContentV1(
        model,
        hasImage,
        onAction,
        imageLoader,
        supportLineClamp,
        mediaBlockContent,
        contentModifier,
      )
    }
  }
}
