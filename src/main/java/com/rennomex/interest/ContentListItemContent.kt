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
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Renders one grid cell of a mixed feed. Items are matched by runtime class, then by their type
 * tag, so the list can hold loading indicators, carousels and stories side by side.
 */
class ContentListItemContent(private val items: List<Any>,
                             private val fragment: InterestIssuesFragment,
                             private val onStoryClick: (Story) -> Unit,
                             private val content: UiStateNewsFeed.Content){
    /**
     * Declared as an extension on LazyGridItemScope, so it can only be called from inside a lazy
     * grid item block.
     */
    @Composable
    fun LazyGridItemScope.Item(index: Int){
        // Indexing throws if index is outside items, so the caller must pass indices taken from
        // this same list. An item of any other class renders nothing.
        when(val item = items[index]){
            is LoadingIndicator -> FeedLoadingIndicator()
            is InterestCarousel -> { if(item.type == ItemType.INTERESTS_CAROUSEL){
                InterestsCarouselItem(title = item.title,
                    interests =item.interests,
                    openProfileAction =  CarouselProfileAction(fragment),
                    openInterestAction = ShowInterestDialogHandler(fragment),
                    onInterestFollowToggleAction  = FollowInterestHandler(fragment),
                    environment = fragment.mEnvironment)
            }}
            is Story -> {
                // A Story whose type matches none of the seven branches below renders nothing.
                // Every branch passes content.section and the fixed rootView "Home".
                if(item.type == ItemType.EVENT_LOCATION_CAROUSEL){
                    // This call passes item and index by position, unlike the other branches, so
                    // the composable's parameter order must keep them first.
                    StoryCardWithLocationCarousel(
                        item,
                        index,
                        environment = fragment.mEnvironment,
                        onStoryClick = onStoryClick,
                        shouldOpenInterestsAction = OpenInterestActionRef(fragment),
                        onEnableGraphicsSelected = EnableGraphicsChoiceRef(fragment),
                        openMenuAction = ShowStoryListMenuRef(fragment),
                        embeddedItemsListViewEvents = fragment,
                        section = content.section
                        , rootView = "Home"
                    )
                }else if(item.type  == ItemType.EVENT_BIAS_CAROUSEL){
                    // The bias, location and blindspot carousels all receive the fragment as
                    // embeddedItemsListViewEvents, so the fragment must implement that interface.
                    StoryCardWithBiasCarousel(
                        item = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = onStoryClick,
                        shouldOpenInterestsAction = OpenInterestSelectRef(fragment),
                        onEnableGraphicsSelected = EnableGraphicsMenuRef(fragment),
                        openMenuAction = ShowStoryActionRef(fragment),
                        embeddedItemsListViewEvents = fragment,
                        section = content.section
                        , rootView = "Home")
                }else if(item.type == ItemType.EVENT_DEFAULT){
                    // The default card is the only full-size card without
                    // embeddedItemsListViewEvents.
                    StoryCardWithMedia(item = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = onStoryClick,
                        shouldOpenInterestsAction = InterestOpenRef(fragment),
                        onEnableGraphicsSelected = GraphicsEnablingReference(fragment),
                        openMenuAction = BottomMenuDialogRef(fragment),
                        section = content.section
                        , rootView = "Home")
                }else if(item.type == ItemType.EVENT_COMPACT_MEDIA){
                    // The compact cards take no interest-open action, so tapping an interest is
                    // not offered there.
                    CompactStoryCardWithMedia(
                        item = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = onStoryClick,
                        onEnableGraphicsSelected = EnableGraphicsRef(fragment),
                        openMenuAction = ShowBottomMenuRef(fragment),
                        section = content.section
                        , rootView = "Home")
                }else if(item.type == ItemType.EVENT_COMPACT){
                    // The plain compact card takes no graphics-enable callback either, only the
                    // story click and the menu.
                    CompactStoryCard(
                        item = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = onStoryClick,
                        openMenuAction = ShowBottomMenuCopyRef(fragment),
                        section = content.section
                        , rootView = "Home")
                }else if(item.type == ItemType.EVENT_BLINDSPOT_CAROUSEL){
                    BlindspotStoryCardWithCarousel(
                        item = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        embeddedItemsListViewEvents = fragment,
                        onStoryClick = onStoryClick,
                        shouldOpenInterestsAction = OpenInterestRef2(fragment),
                        onEnableGraphicsSelected = EnableGraphicsRef2(fragment),
                        openMenuAction = ShowStoryOptionsRef(fragment),
                        section = content.section
                        , rootView = "Home")
                }else if(item.type == ItemType.EVENT_BLINDSPOT_COMPACT){
                    // Blindspot compact passes the same set of callbacks as the compact media
                    // card.
                    BlindspotCompactCard(
                        item = item,
                        index = index,
                        environment = fragment.mEnvironment,
                        onStoryClick = onStoryClick,
                        onEnableGraphicsSelected = EnableGraphicsSelectRef(fragment),
                        openMenuAction = ShowStoryPickerRef(fragment),
                        section = content.section
                        , rootView = "Home")
                }
            }
        }
    }

}
