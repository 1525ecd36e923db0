/*
 * Renders a major topic card: a tappable image header, a horizontally scrolling row of story
 * cards, and an optional call-to-action button. TopicCardMajorV1 composes MajorTopicHeaderV1 and
 * hands it the same topic and callbacks. Header taps and CTA taps both go to onHeaderClick, while
 * story taps and story menu taps go to the story callbacks. The optional imageLoader is passed to
 * the header and to every story card; when it is null, the header falls back to the context's
 * singleton loader. Null or empty data hides parts of the card: follow state or handler for the
 * follow button, cta for the button, and stories for both the row and the story count.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.compose.feeditems.GroundCollectionFollowButton
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_follow_topic
import obdebex.ground_multiplatform.generated.resources.feed_v1_open_topic
import obdebex.ground_multiplatform.generated.resources.feed_v1_stories
import obdebex.ground_multiplatform.generated.resources.feed_v1_topic
import obdebex.ground_multiplatform.generated.resources.feed_v1_topic_image
import obdebex.ground_multiplatform.generated.resources.feed_v1_topic_label
import obdebex.ground_multiplatform.generated.resources.feed_v1_unfollow_topic
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_forward
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The column aligns its children to End, so the CTA button, which does not fill the width, sits on
 * the trailing edge. The header and the row fill the width and are unaffected. Present children
 * are separated by contentSpacing (16dp).
 */
@Composable
fun TopicCardMajorV1(
    topicCard: TopicCardV1,
    onHeaderClick: (TopicCardV1) -> Unit,
    onFollowClick: ((TopicCardV1) -> Unit)?,
    onStoryClick: (StoryCardV1) -> Unit,
    onStoryMenuClick: ((StoryCardV1) -> Unit)?,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
) {
  Column(
      modifier = modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.contentSpacing),
      horizontalAlignment = Alignment.End,
  ) {
    MajorTopicHeaderV1(
        topicCard = topicCard,
        imageLoader = imageLoader,
        onHeaderClick = onHeaderClick,
        onFollowClick = onFollowClick,
    )

    // With no stories, the row is left out of the column entirely.
    if (topicCard.stories.isNotEmpty()) {
      LazyRow(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        // Each item's key is its story id, so stories in one topic need distinct ids for the lazy
        // row.
        items(
            count = topicCard.stories.size,
            key = { index -> topicCard.stories[index].id },
        ) { index ->
          val story = topicCard.stories[index]
          // Every card has a fixed width of 323.75dp, so the row scrolls once the cards overflow
          // the screen width. onStoryMenuClick is passed through unchanged and may be null. The
          // test tag is built from the story id by feedCardTestTag.
          StoryCardItemV1(
              model = story,
              onStoryClick = onStoryClick,
              onAction = onStoryMenuClick,
              modifier =
                  Modifier.width(323.75.dp)
                      .testTag(feedCardTestTag(story.id)),
              imageLoader = imageLoader,
          )
        }
      }
    }

    // The button appears only when cta is non-null. Its click calls onHeaderClick with the same
    // topic, so tapping the CTA and tapping the header reach the same handler.
    topicCard.cta?.let { cta ->
      Button(
          onClick = { onHeaderClick(topicCard) },
          modifier = Modifier.height(36.dp),
          colors =
              ButtonDefaults.buttonColors(
                  containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
                  contentColor = MaterialTheme.groundColors.typography_normal_invert_text_invert_max,
              ),
          contentPadding = PaddingValues(horizontal = 16.dp),
      ) {
        // The label and a 14dp arrow sit 2dp apart. The arrow has a null content description, so
        // accessibility services read only the label.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
          Text(
              text = cta.label,
              style = MaterialTheme.groundTypography.labelMd,
          )
          Icon(
              painter = painterResource(Res.drawable.ic_m_arrow_forward),
              contentDescription = null,
              modifier = Modifier.size(14.dp),
          )
        }
      }
    }
  }
}

/**
 * Draws the header as a Box whose height comes from its width at a ratio of 1.4566667; for
 * example, 343dp wide gives about 235.5dp tall. Children are drawn in order, each over the last:
 * image, topic pill, follow button, then the bottom text column.
 */
@Composable
fun MajorTopicHeaderV1(
    topicCard: TopicCardV1,
    imageLoader: ImageLoader?,
    onHeaderClick: (TopicCardV1) -> Unit,
    onFollowClick: ((TopicCardV1) -> Unit)?,
    modifier: Modifier = Modifier,
) {
  // The context is needed both for ImageRequest.Builder and for the singleton loader fallback.
  val context = LocalContext.current
  val title = topicCard.title
  // A null title becomes an empty string in the open-topic click label.
  val openTopicLabel = stringResource(Res.string.feed_v1_open_topic, title.orEmpty())
  // clip comes before background and clickable, so the fill and the press indication follow the
  // rounded corners. aspectRatio comes after fillMaxWidth, so the height is derived from the full
  // width.
  Box(
      modifier =
          modifier
              .fillMaxWidth()
              .aspectRatio(1.4566667f)
              .clip(RoundedCornerShape(FeedCardV1Dimensions.cardCorner))
              .background(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg_action)
              .clickable(onClickLabel = openTopicLabel, role = Role.Button) {
                onHeaderClick(topicCard)
              },
      contentAlignment = Alignment.TopStart,
  ) {
    // The image is drawn only when the URL is non-null, non-blank and not flagged as a
    // placeholder; otherwise just the card background color shows. Crop fills the box and trims
    // whatever overflows it.
    topicCard.imageUrl
        ?.takeIf { imageUrl -> imageUrl.isNotBlank() && !topicCard.imageIsPlaceholder }
        ?.let { imageUrl ->
          AsyncImage(
              model = ImageRequest.Builder(context).data(imageUrl).build(),
              contentDescription =
                  stringResource(
                      Res.string.feed_v1_topic_image,
                      topicCard.title.orEmpty(),
                  ),
              imageLoader = imageLoader ?: SingletonImageLoader.get(context),
              modifier = Modifier.fillMaxSize(),
              contentScale = ContentScale.Crop,
          )
        }

    // Pill-shaped badge in the top-left corner of the header
    Surface(
        modifier = Modifier.align(Alignment.TopStart).padding(16.dp),
        shape = RoundedCornerShape(1000.dp),
        color = MaterialTheme.groundColors.fills_overlays_fill_overlay,
    ) {
      // The surface's 1000dp corner radius is larger than any pill height; rounded shapes clamp
      // it, so the ends come out fully round. The row adds 8dp horizontal and 4dp vertical padding
      // around the label.
      Row(
          modifier =
              Modifier.padding(
                  horizontal = 8.dp,
                  vertical = 4.dp,
              ),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(4.dp),
      ) {
        Text(
            text = stringResource(Res.string.feed_v1_topic),
            color = MaterialTheme.groundColors.typography_titles_titles_overlay,
            style = MaterialTheme.groundTypography.labelSm,
        )
      }
    }

    // The follow button needs both a known follow state and a handler, so a null youFollow or a
    // null onFollowClick hides it. The label switches to the unfollow text while following.
    topicCard.youFollow?.let { following ->
      if (onFollowClick != null) {
        // The button is anchored to the top end with a 6dp inset, and it draws over the image
        // because it comes later in the Box.
        GroundCollectionFollowButton(
            isFollowing = following,
            label =
                stringResource(
                    if (following) Res.string.feed_v1_unfollow_topic else Res.string.feed_v1_follow_topic
                ),
            onClick = { onFollowClick(topicCard) },
            modifier =
                Modifier.align(Alignment.TopEnd)
                    .padding(
                        top = 6.dp,
                        end = 6.dp,
                    ),
        )
      }
    }

    // The text column is pinned to the bottom at full width. Its vertical gradient, between the
    // two overlay colors, is applied before padding, so it also covers the cardPadding area.
    Column(
        modifier =
            Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                MaterialTheme.groundColors.fills_overlays_fill_gradient_overlay_start,
                                MaterialTheme.groundColors.fills_overlays_fill_gradient_overlay_end,
                            )
                    )
                )
                .padding(FeedCardV1Dimensions.cardPadding),
        verticalArrangement = Arrangement.spacedBy(FeedCardV1Dimensions.contentSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
      // Title and description are each capped at two lines with an ellipsis. A null field is
      // skipped, and spacing applies only between the texts that are present.
      topicCard.title?.let { title ->
        Text(
            text = title,
            color = MaterialTheme.groundColors.typography_titles_titles_overlay,
            style = MaterialTheme.groundTypography.subscribable,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
      }
      topicCard.description?.let { description ->
        Text(
            text = description,
            color = MaterialTheme.groundColors.typography_overlay_text_overlay_medium,
            style = MaterialTheme.groundTypography.bodyCaption,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
      }
      if (topicCard.stories.isNotEmpty()) {
        // The story count is passed twice: the first value selects the plural form and the second
        // fills the number in. For example, 3 stories selects the form for 3 and shows "3".
        Text(
            text =
                pluralStringResource(
                    Res.plurals.feed_v1_stories,
                    topicCard.stories.size,
                    topicCard.stories.size,
                ),
            color = MaterialTheme.groundColors.typography_labels_label_tertiary_overlay,
            style = MaterialTheme.groundTypography.labelSm,
        )
      }
    }
  }
}

/**
 * Previews the topic label string alone, with 12dp/8dp padding, the overlay label color and the
 * small label style.
 */
@Preview
@Composable
fun TopicLabelPreview() {
    Text(
        text = stringResource(Res.string.feed_v1_topic_label),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = MaterialTheme.groundColors.typography_labels_label_primary_overlay,
        style = MaterialTheme.groundTypography.labelSm,
    )
}
