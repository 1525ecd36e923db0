/*
 * Composes story feed cards that put extra content under CompactStoryCardWithMedia. The extra
 * content is either the story's source name or a pager over the story's carouselBias buckets. The
 * two carousel variants differ only in whether each page shows its bucket location. Both delegate
 * to the private StoryCarousel, which also reports settled pages to the optional StoryLogger.
 * Click callbacks and the section and entryPoint strings pass through to the child composables
 * unchanged.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

/**
 * The full story card: the compact card with media, then the story's source, whose tap opens that
 * source's interest.
 */
@Composable
fun StoryCardWithMedia(
    story: Story,
    index: Int,
    environment: MultiplatformEnvironment?,
    onSelectStory: (StoryClickParameters) -> Unit,
    openInterest: (InterestClickParameters) -> Unit,
    onEnableGraphics: (String) -> Unit,
    onMenuClick: (Story) -> Unit,
    section: String,
    entryPoint: String,
) {
    Column(Modifier.fillMaxWidth()) {
        CompactStoryCardWithMedia(story, index, environment, onSelectStory, onEnableGraphics, onMenuClick, section, entryPoint)
        // An empty sourceName drops the source line entirely, so no blank tappable strip is left
        // under the card.
        if (story.sourceName.isNotEmpty()) {
            Text(
                text = story.sourceName,
                modifier = Modifier.padding(horizontal = 28.dp).clickable {
                    // The parameters are built from the story at tap time, pairing
                    // sourceInterestId with the displayed sourceName.
                    openInterest(InterestClickParameters(story.sourceInterestId, story.sourceName))
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
            )
        }
    }
}

/** The story card followed by a swipeable carousel of its bias buckets. */
@Composable
fun StoryCardWithBiasCarousel(
    story: Story,
    index: Int,
    environment: MultiplatformEnvironment?,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onEnableGraphics: (String) -> Unit,
    onMenuClick: (Story) -> Unit,
    storyLogger: StoryLogger?,
    section: String,
    entryPoint: String,
) {
    Column(Modifier.fillMaxWidth()) {
        CompactStoryCardWithMedia(story, index, environment, onStoryClick, onEnableGraphics, onMenuClick, section, entryPoint)
        // The location variant below differs only in passing true here.
        StoryCarousel(story, onStoryClick, onInterestClick, storyLogger, section, entryPoint, showLocation = false)
    }
}

/** The story card followed by a swipeable carousel of its buckets, each under its location. */
@Composable
fun StoryCardWithLocationCarousel(
    story: Story,
    index: Int,
    environment: MultiplatformEnvironment?,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    onEnableGraphics: (String) -> Unit,
    onMenuClick: (Story) -> Unit,
    storyLogger: StoryLogger?,
    section: String,
    entryPoint: String,
) {
    Column(Modifier.fillMaxWidth()) {
        CompactStoryCardWithMedia(story, index, environment, onStoryClick, onEnableGraphics, onMenuClick, section, entryPoint)
        StoryCarousel(story, onStoryClick, onInterestClick, storyLogger, section, entryPoint, showLocation = true)
    }
}

/** Pages through story.carouselBias; each settled page is logged once as a carousel navigation. */
@Composable
private fun StoryCarousel(
    story: Story,
    onStoryClick: (StoryClickParameters) -> Unit,
    onInterestClick: (InterestClickParameters) -> Unit,
    storyLogger: StoryLogger?,
    section: String,
    entryPoint: String,
    showLocation: Boolean,
) {
    // An empty carouselBias renders nothing below the card. The return comes before
    // rememberPagerState, so the pager state is only created once there is at least one bucket.
    if (story.carouselBias.isEmpty()) return
    // pageCount is a lambda, so the pager reads the current list size each time instead of a size
    // fixed when the state was created.
    val pagerState = rememberPagerState(pageCount = { story.carouselBias.size })
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the settled page once at start and then only when a different page
        // settles. As a result, the first page is logged when the carousel first appears, and a
        // swipe that settles back on the same page logs nothing.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            story.carouselBias.getOrNull(page)?.let {
                storyLogger?.logBiasCarouselNavigate(it.sourceName, true, section, entryPoint)
            }
        }
    }
    // The 28dp horizontal padding matches the source line in StoryCardWithMedia, so both carousel
    // variants align with that layout.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 8.dp)) { page ->
        val bucket = story.carouselBias[page]
        Column {
            // The location shows only in the location variant, and only when the bucket's location
            // is non-empty.
            if (showLocation && bucket.location.isNotEmpty()) {
                Text(text = bucket.location, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
            }
            // Each page passes its own index to BiasCarouselItem, while the false flag is the same
            // for every page.
            BiasCarouselItem(bucket, page, onStoryClick, onInterestClick, false, section, entryPoint)
        }
    }
}
