/*
 * Turns one position of a lazy grid feed into a composable. The entry is looked up in items by
 * index, matched first by its runtime class and then by its ItemType, and drawn with the matching
 * feed card. The fragment gives every card its environment and backs most callbacks, either
 * directly or wrapped in a small handler object built on each composition. Story clicks go instead
 * to the onStoryClick passed in, bound to the card's own story through openStory.
 */
package com.rennomex.interest

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Holds the feed list and the context its cards need. items is untyped, so what renders is decided
 * only by the runtime checks in Item. content is read only for its section, and fragment is both
 * the callback target and the source of the environment.
 */
class ContentListItemContent(private val items: List<Any>,
                             private val fragment: InterestIssuesFragment,
                             private val onStoryClick: (Story) -> Unit,
                             private val content: UiStateNewsFeed.Content){
    @Composable
    fun LazyGridItemScope.Item(index: Int){
        // The when has no else branch, so an entry that is not a LoadingIndicator,
        // InterestCarousel or Story composes nothing. An index outside the list throws
        // IndexOutOfBoundsException from the list get.
        when(val item = items[index]){
            is LoadingIndicator -> FeedLoadingIndicator()
            is InterestCarousel -> { if(item.type == ItemType.INTERESTS_CAROUSEL){
                // Item clicks use a bound reference to fragment.openProfile, while the menu and
                // follow actions get new handler objects that hold the fragment.
                InterestsCarouselItem(title = item.title,
                    interests =item.interests,
                    onItemClick = fragment::openProfile,
                    onMenuClick = ShowInterestDialogHandler(fragment),
                    onFollowClick = FollowInterestHandler(fragment),
                    environment = fragment.mEnvironment)
            }}
            is Story -> {
                // A Story whose type matches none of the seven branches below renders nothing.
                // Every branch passes content.section and the fixed entry point "Home"; the
                // fragment is the cards' StoryLogger.
                if(item.type == ItemType.EVENT_LOCATION_CAROUSEL){
                    // Location carousel: onStoryClick is the story-bound lambda from openStory, so
                    // the click opens this item whatever StoryClickParameters the card reports.
                    StoryCardWithLocationCarousel(
                        item,
                        index,
                        environment = fragment.mEnvironment,
                        onStoryClick = openStory(item),
                        onInterestClick = OpenInterestActionRef(fragment),
                        onEnableGraphics = EnableGraphicsChoiceRef(fragment),
                        onMenuClick = ShowStoryListMenuRef(fragment),
                        storyLogger = fragment,
                        section = content.section
                        , entryPoint = "Home"
                    )
                }else if(item.type  == ItemType.EVENT_BIAS_CAROUSEL){
                    // The bias carousel takes the same inputs as the location card, with its own
                    // handler class for each callback.
                    StoryCardWithBiasCarousel(
                        story = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = openStory(item),
                        onInterestClick = OpenInterestSelectRef(fragment),
                        onEnableGraphics = EnableGraphicsMenuRef(fragment),
                        onMenuClick = ShowStoryActionRef(fragment),
                        storyLogger = fragment,
                        section = content.section
                        , entryPoint = "Home")
                }else if(item.type == ItemType.EVENT_DEFAULT){
                    // The default card is the only full-size card without a StoryLogger.
                    StoryCardWithMedia(story = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onSelectStory = openStory(item),
                        openInterest = InterestOpenRef(fragment),
                        onEnableGraphics = GraphicsEnablingReference(fragment),
                        onMenuClick = BottomMenuDialogRef(fragment),
                        section = content.section
                        , entryPoint = "Home")
                }else if(item.type == ItemType.EVENT_COMPACT_MEDIA){
                    // The compact media card takes no StoryLogger. The section and "Home" go in
                    // under the parameter names feedId and feedName.
                    CompactStoryCardWithMedia(
                        story = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = openStory(item),
                        onSourceIdClick = EnableGraphicsRef(fragment),
                        onMenuClick = ShowBottomMenuRef(fragment),
                        feedId = content.section
                        , feedName = "Home")
                }else if(item.type == ItemType.EVENT_COMPACT){
                    // Plain compact card: the grid index goes in as position, section as eventId
                    // and "Home" as screenName. It has only a story click and a menu callback.
                    CompactStoryCard(
                        story = item,
                        position = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = openStory(item),
                        onMenuClick = ShowBottomMenuCopyRef(fragment),
                        eventId = content.section
                        , screenName = "Home")
                }else if(item.type == ItemType.EVENT_BLINDSPOT_CAROUSEL){
                    // Blindspot carousel: openStory is wired to onCarouselStoryClick, section goes
                    // in as clusterId and "Home" as channel.
                    BlindspotStoryCardWithCarousel(
                        story = item,
                        indexFromTop = index,
                        multiplatformEnvironment = fragment.mEnvironment,
                        storyLogger = fragment,
                        onCarouselStoryClick = openStory(item),
                        onCarouselInterestClick = OpenInterestRef2(fragment),
                        onStoryClick = EnableGraphicsRef2(fragment),
                        onShowMenu = ShowStoryOptionsRef(fragment),
                        clusterId = content.section
                        , channel = "Home")
                }else if(item.type == ItemType.EVENT_BLINDSPOT_COMPACT){
                    // Blindspot compact card: as with the plain compact card, section is passed as
                    // eventId and "Home" as screenName.
                    BlindspotCompactCard(
                        story = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = openStory(item),
                        onContentReady = EnableGraphicsSelectRef(fragment),
                        onMenuClick = ShowStoryPickerRef(fragment),
                        eventId = content.section
                        , screenName = "Home")
                }
            }
        }
    }

    /** The cards report a click with its parameters; this feed opens the card's own story. */
    private fun openStory(story: Story): (StoryClickParameters) -> Unit = { onStoryClick(story) }

}
