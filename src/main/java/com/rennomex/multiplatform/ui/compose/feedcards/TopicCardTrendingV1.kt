/*
 * Renders a trending topic as a header followed by a horizontal carousel of its stories. The
 * header shows an optional clickable title row and an optional description. If the topic has
 * stories, a pager follows: its page width comes from trendingStoryWidth, and its page keys come
 * from trendingStoryKey. Each page redraws its story as a headline card through
 * asTrendingCarouselStory, but click callbacks still receive the unconverted story. The width
 * constants below are shared by the pager and the width helper.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.feed_v1_open_topic
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right
import obdebex.ground_multiplatform.generated.resources.ic_m_trending_up

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

private val trendingStoryMaxWidthDp = 328.dp
private val trendingStoryMinWidthDp = 240.dp
private val trendingPageSpacingDp = 16.dp
/**
 * Subtracted from the viewport so part of the next page stays visible beside the current one.
 */
private val trendingPeekInsetDp = 42.dp

/**
 * Trending topic card. Vertical layout: header (title + description),
 * then [HorizontalPager] of [StoryCardV1] in [StoryCardTypeV1.HEADLINE] with
 * [StoryCardV1Presentation.TRENDING_CAROUSEL].
 */
@Composable
fun TopicCardTrendingV1(
  topicCard: TopicCardV1,
  onTopicClick: (TopicCardV1) -> Unit,
  onCarouselStoryClick: (StoryCardV1) -> Unit,
  onTrendingStoryClick: ((StoryCardV1) -> Unit)?,
  modifier: Modifier = Modifier,
  imageLoader: ImageLoader? = null,
) {
  // The page count is a lambda that the pager reads again, so the number of pages follows the
  // current size of the story list.
  val pagerState = rememberPagerState(pageCount = { topicCard.stories.size })
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(10.dp),
  ) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
      // Without a title the whole row is omitted. With one, the icons, underlined text and chevron
      // form a single button whose click label is built from the title.
      topicCard.title?.let { title ->
        val openTopicLabel = stringResource(Res.string.feed_v1_open_topic, title)
        Row(
          modifier =
            Modifier.clickable(
              onClick = { onTopicClick(topicCard) },
              role = Role.Button,
              onClickLabel = openTopicLabel,
            ),
          horizontalArrangement = Arrangement.spacedBy(4.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Null content description marks the icon as decorative, so accessibility relies on the
          // title text and the row's click label.
          Icon(
            painter = painterResource(Res.drawable.ic_m_trending_up),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
          )
          Text(
            text = title,
            style =
              MaterialTheme.groundTypography.sectionTitleSm.copy(
                textDecoration = TextDecoration.Underline,
              ),
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
          )
          Icon(
            painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
          )
        }
      }
      // A null description draws nothing, and a long one is cut to two lines with an ellipsis.
      topicCard.description?.let { description ->
        Text(
          text = description,
          style = MaterialTheme.groundTypography.bodySubtext,
          color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
        )
      }
    }

    // An empty story list skips the pager entirely, leaving only the header.
    if (topicCard.stories.isNotEmpty()) {
      // Supplies maxWidth, the viewport width that the fixed page size is computed from.
      BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        HorizontalPager(
          state = pagerState,
          modifier = Modifier.fillMaxWidth(),
          contentPadding = PaddingValues(end = trendingPageSpacingDp),
          pageSize =
            if (topicCard.stories.size == 1) {
              // A lone story takes the full width, since there is no next page to peek at.
              PageSize.Fill
            } else {
              // For example, a 400dp viewport gives 400 - 16 - 42 = 342, clamped to 328. A 300dp
              // viewport gives 242, and a 280dp viewport gives 222, raised to 240.
              PageSize.Fixed(trendingStoryWidth(maxWidth))
            },
          pageSpacing = trendingPageSpacingDp,
          verticalAlignment = Alignment.CenterVertically,
          userScrollEnabled = topicCard.stories.size > 1,
          key = { page -> topicCard.stories.trendingStoryKey(page) },
          beyondViewportPageCount = topicCard.stories.size,
        ) { page ->
          val story = topicCard.stories.getOrNull(page) ?: return@HorizontalPager
          // Only the rendered card becomes a headline; the click callbacks below pass the original
          // story.
          val carouselStory = story.asTrendingCarouselStory()
          StoryCardV1Compose(
            story = carouselStory,
            onStoryClick = { onCarouselStoryClick(story) },
            onStoryCtaClick = onTrendingStoryClick?.let { cb -> { _: StoryCardV1 -> cb(story) } },
            modifier = Modifier.fillMaxWidth(),
            loader = imageLoader,
            presentation = StoryCardV1Presentation.TRENDING_CAROUSEL,
          )
        }
      }
    }
  }
}

/** Returns this story as a [StoryCardTypeV1.HEADLINE] card for the trending carousel. */
fun StoryCardV1.asTrendingCarouselStory(): StoryCardV1 =
  if (cardType == StoryCardTypeV1.HEADLINE) {
    // An existing headline is returned as the same instance, with no copy made.
    this
  } else {
    // Only the card type changes; every other field is carried over by the copy.
    copy(cardType = StoryCardTypeV1.HEADLINE)
  }

/** Page width that leaves room for the next page to peek, clamped between min and max widths. */
fun trendingStoryWidth(viewportWidth: Dp): Dp =
  (viewportWidth - trendingPageSpacingDp - trendingPeekInsetDp).coerceIn(
    minimumValue = trendingStoryMinWidthDp,
    maximumValue = trendingStoryMaxWidthDp,
  )

/** Pager key: the story id when present, otherwise the page index. */
fun List<StoryCardV1>.trendingStoryKey(page: Int): Any = getOrNull(page)?.id ?: page
