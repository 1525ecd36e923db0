/*
 * Renders one cell of a lazy news-feed grid. The class is itself a composable function on
 * LazyGridItemScope that takes an index. Each call reads items[index] and dispatches on the item's
 * runtime class. For most classes it also checks the item's ItemType before drawing the matching
 * composable. All callbacks, the environment, the view model and content.section are fixed
 * constructor properties shared by every cell. Changing the list or a callback therefore means
 * building a new instance. Any item whose class or ItemType matches no branch emits no UI, which
 * leaves an empty cell.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.BreakingNewsCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotSwitchCompose
import com.rennomex.multiplatform.ui.compose.feeditems.CandidatesCarouselCompose
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.feeditems.DailyBriefingCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.ForYouSwitchCompose
import com.rennomex.multiplatform.ui.compose.feeditems.InfocusBanner
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.IssuesCarouselCompose
import com.rennomex.multiplatform.ui.compose.feeditems.LocationBannerCompose
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.ForYouSwitch
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InfocusUpdateBanner
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.LocationNewsBanner
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.TopNewsBanner
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.views.ItemType

/** Grid item content of the news feed, chosen by the type of the item at the index. */
class ContentListItemContent(
    val items: List<Any>,
    val environment: MultiplatformEnvironment,
    val onStoryTap: (Story) -> Unit,
    val onStoryMenu: (Story) -> Unit,
    val onBreakingClick: () -> Unit,
    val onBreakingItemClick: (Story) -> Unit,
    val viewModel: NewsFragmentViewModel,
    val onLocationBannerClick: (() -> Unit)?,
    val onForYouChecked: () -> Unit,
    val onForYouUnchecked: () -> Unit,
    val onInfocusUpdate: () -> Unit,
    val onInterestChange: (Interest) -> Unit,
    val onInterestDismiss: (Interest) -> Unit,
    val onInterestTap: (Interest) -> Unit,
    val content: UiStateNewsFeed.Content,
    val onCandidateClick: (candidate: Any) -> Unit,
    val onInterestClick: (Story) -> Unit,
    val onStoryOverflow: (Story) -> Unit,
    val storyLogger: StoryLogger,
) : @Composable (LazyGridItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the list lookup throws
        // IndexOutOfBoundsException. Branches are tried top to bottom and the first match wins.
        // The smart cast lets each branch read fields specific to its class.
        when (val item = items[index]) {
            is LoadingIndicator -> FeedLoadingIndicator()

            is TopNewsBanner -> {
                // Only the breaking-carousel type is drawn. A TopNewsBanner with any other
                // ItemType falls through and emits nothing.
                if (item.type == ItemType.BREAKING_CAROUSEL) {
                    // The arguments are positional, so their order must match
                    // BreakingNewsCarousel's parameter order. Both story callbacks and both
                    // breaking callbacks are passed.
                    BreakingNewsCarousel(
                        item.title,
                        item.events,
                        environment,
                        onStoryTap,
                        onStoryMenu,
                        onBreakingClick,
                        onBreakingItemClick,
                    )
                }
            }

            is LocationNewsBanner -> {
                // A new handler wrapping the view model and the nullable location callback is
                // built on every recomposition of this cell.
                LocationBannerCompose(
                    item.text,
                    item.action,
                    LocationBannerClickHandler(viewModel, onLocationBannerClick),
                )
            }

            is ForYouSwitch -> {
                // The handler receives the item itself together with both checked and unchecked
                // callbacks, so it can see the item's state when it is clicked.
                ForYouSwitchCompose(
                    item,
                    ForYouSwitchClickHandler(item, onForYouChecked, onForYouUnchecked)
                )
            }

            is InfocusUpdateBanner -> {
                // The update callback is wrapped before it is passed, and NoOpAction fills the
                // banner's second action slot.
                InfocusBanner(OptionalCallbackAction(onInfocusUpdate), NoOpAction)
            }

            is InterestCarousel -> {
                // An InterestCarousel whose ItemType is not INTERESTS_CAROUSEL produces an empty
                // cell.
                if (item.type == ItemType.INTERESTS_CAROUSEL) {
                    // Each of the three interest callbacks is wrapped in its own forwarder, and a
                    // new forwarder is created per composition.
                    InterestsCarouselItem(
                        item.title,
                        item.interests,
                        InterestChangeForwarder(onInterestChange),
                        InterestDismissForwarder(onInterestDismiss),
                        InterestTapForwarder(onInterestTap),
                        environment
                    )
                }
            }

            is InsetsCarousel -> {
                // Items of this class draw only when tagged INSETS_CAROUSEL.
                if (item.type == ItemType.INSETS_CAROUSEL) {
                    // The unwrapped onInterestChange is passed here. It is the same callback the
                    // interests carousel forwards, so changes from both carousels reach one
                    // handler.
                    IssuesCarouselCompose(item.title, item.insets, onInterestChange, environment)
                }
            }

            is CandidatesCarousel -> {
                // A CandidatesCarousel is drawn only when tagged CANDIDATES_CAROUSEL.
                if (item.type == ItemType.CANDIDATES_CAROUSEL) {
                    // The section comes from the shared content state, and the feed name is the
                    // literal "Home", as in every story card below.
                    CandidatesCarouselCompose(
                        item,
                        content.section,
                        "Home",
                        environment,
                        onCandidateClick
                    )
                }
            }

            is DailyBriefingInsert -> {
                // Only DAILY_BRIEFING-tagged inserts are drawn.
                if (item.type == ItemType.DAILY_BRIEFING) {
                    // The insert's own carouselIndex is passed, not the grid index of this cell.
                    DailyBriefingCompose(
                        item.carouselIndex,
                        item.events,
                        environment,
                        onStoryTap,
                        onStoryMenu
                    )
                }
            }

            is Story -> {
                // This when has no else branch. A Story whose ItemType is none of the seven listed
                // below renders nothing, and the conditions are checked in order.
                when {
                    // Every story card gets position = index, the index in the full items list,
                    // and that count includes non-story entries. For example, a Story at items[3]
                    // that follows three banners reports position 3, not 0.
                    item.type == ItemType.EVENT_LOCATION_CAROUSEL ->
                        StoryCardWithLocationCarousel(
                            story = item,
                            position = index,
                            environment = environment,
                            onStoryTap = onStoryTap,
                            onInterestClick = onInterestClick,
                            onStoryMenu = onStoryMenu,
                            onStoryOverflow = onStoryOverflow,
                            storyLogger = storyLogger,
                            section = content.section,
                            feedName = "Home"
                        )

                    // It receives the same argument set as the location carousel card, including
                    // storyLogger and onInterestClick.
                    item.type == ItemType.EVENT_BIAS_CAROUSEL ->
                        StoryCardWithBiasCarousel(
                            story = item,
                            position = index,
                            environment = environment,
                            onStoryTap = onStoryTap,
                            onInterestClick = onInterestClick,
                            onStoryMenu = onStoryMenu,
                            onStoryOverflow = onStoryOverflow,
                            storyLogger = storyLogger,
                            section = content.section,
                            feedName = "Home"
                        )

                    // This call is positional and takes no storyLogger, so its argument order must
                    // stay aligned with StoryCardWithMedia's parameters.
                    item.type == ItemType.EVENT_DEFAULT ->
                        StoryCardWithMedia(
                            item,
                            index,
                            environment,
                            onStoryTap,
                            onInterestClick,
                            onStoryMenu,
                            onStoryOverflow,
                            content.section,
                            "Home"
                        )

                    // The compact media card gets neither onInterestClick nor storyLogger.
                    item.type == ItemType.EVENT_COMPACT_MEDIA ->
                        CompactStoryCardWithMedia(
                            story = item,
                            position = index,
                            environment = environment,
                            onStoryTap = onStoryTap,
                            onStoryMenu = onStoryMenu,
                            onStoryOverflow = onStoryOverflow,
                            section = content.section,
                            feedName = "Home"
                        )

                    // The plainest card gets only tap and overflow callbacks. onStoryMenu,
                    // onInterestClick and storyLogger are not passed.
                    item.type == ItemType.EVENT_COMPACT ->
                        CompactStoryCard(
                            story = item,
                            position = index,
                            environment = environment,
                            onStoryTap = onStoryTap,
                            onStoryOverflow = onStoryOverflow,
                            section = content.section,
                            feedName = "Home"
                        )

                    // The carousel variant of the blindspot card gets storyLogger, like the other
                    // two carousel story cards.
                    item.type == ItemType.EVENT_BLINDSPOT_CAROUSEL ->
                        BlindspotStoryCardWithCarousel(
                            story = item,
                            position = index,
                            environment = environment,
                            storyLogger = storyLogger,
                            onStoryTap = onStoryTap,
                            onInterestClick = onInterestClick,
                            onStoryMenu = onStoryMenu,
                            onStoryOverflow = onStoryOverflow,
                            section = content.section,
                            feedName = "Home"
                        )

                    // The compact blindspot card gets no storyLogger or onInterestClick.
                    item.type == ItemType.EVENT_BLINDSPOT_COMPACT ->
                        BlindspotCompactCard(
                            story = item,
                            position = index,
                            environment = environment,
                            onStoryTap = onStoryTap,
                            onStoryMenu = onStoryMenu,
                            onStoryOverflow = onStoryOverflow,
                            section = content.section,
                            feedName = "Home"
                        )
                }
            }

            is BlindspotSwitch -> {
                // The reset callback is built from the view model each time this cell composes.
                BlindspotSwitchCompose(
                    item,
                    ResetBlindspotFilterCallback(viewModel)
                )
            }

            else -> {}
        }
    }
}
