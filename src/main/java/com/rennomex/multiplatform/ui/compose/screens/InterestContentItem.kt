/*
 * Renders one row of an interest screen's lazy list, picked by index from a mixed list of domain
 * objects. The row is chosen first by the item's runtime class and then, for most classes, by its
 * ItemType, so an item whose type doesn't match draws nothing. Callbacks handed to child
 * composables are either passed straight through or wrapped in small function classes held with
 * remember. Those are keyed on the callbacks, and sometimes on the item or content state, so the
 * same wrapper survives recomposition until a key changes. FeedCardV1 rows also read the previous
 * entry in content.items to pick their padding.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.CandidatesCarouselCompose
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.IssuesCarouselCompose
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.interest.InterestBiasCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFactualityCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestOwnershipCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestProfileDivider
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.DividerItem
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.UiStateInterestContent
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * Holds the row list, every click callback, the shared environment and the current content state;
 * one instance serves all rows, and each row calls invoke with its own index. All fields are
 * private vals, so a changed list or callback needs a new instance.
 */
class InterestContentItem(
    private val items: List<Any>,
    private val onLearnMoreClick: () -> Unit,
    private val onBiasSelected: ((InterestBiasList) -> Unit)?,
    private val onFactualityLearnMore: () -> Unit,
    private val onOwnershipLearnMore: () -> Unit,
    private val onInterestSelected: (Interest) -> Unit,
    private val onInterestEmit: (Interest) -> Unit,
    private val onInterestTap: (Interest) -> Unit,
    private val environment: MultiplatformEnvironment,
    private val onIssueClick: (Interest) -> Unit,
    private val content: UiStateInterestContent.Content,
    private val onStoryClick: (Any) -> Unit,
    private val onFeedCardClick: (Any) -> Unit,
    private val onTopicClick: (Any) -> Unit,
    private val onStoryMenuClick: (Any) -> Unit,
    private val onStoryAction: (Any) -> Unit,
    private val storyLogger: InterestContentStoryLogger,
) {
    /**
     * Composes the row at index; the index must lie within items, since items[index] throws
     * otherwise.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The outer match is by class and the inner one by ItemType; for example, an
        // InterestBiasList whose type is not INTEREST_BIAS_LIST hits an if with no else and emits
        // nothing, as do classes not listed, via else -> Unit.
        when (val item = items[index]) {
            is LoadingIndicator -> FeedLoadingIndicator()
            is DividerItem -> {
                // Only an INTEREST_DIVIDER divider gets 0.dp; every other DividerItem type gets
                // 16.dp of padding.
                InterestProfileDivider(
                    padding = if (item.type == ItemType.INTEREST_DIVIDER) 0.dp else 16.dp,
                )
            }
            is InterestBiasList ->
                if (item.type == ItemType.INTEREST_BIAS_LIST) {
                    // A null onBiasSelected reaches the compose as null. Otherwise the bound
                    // action is remembered with both the callback and the item as keys, so it
                    // always fires with this row's own InterestBiasList and a new item yields a
                    // fresh action.
                    InterestBiasCompose(
                        data = item,
                        onLearnMoreClick = onLearnMoreClick,
                        onBiasSelected = onBiasSelected?.let { remember(it, item) { InterestBiasSelectAction(it, item) } },
                    )
                }
            is InterestFactualityList ->
                if (item.type == ItemType.INTEREST_FACTUALITY_LIST) {
                    // Factuality and ownership learn-more callbacks are passed through unwrapped,
                    // with no remember.
                    InterestFactualityCompose(
                        data = item,
                        onLearnMoreClick = onFactualityLearnMore,
                    )
                }
            is InterestOwnershipList ->
                if (item.type == ItemType.INTEREST_OWNERSHIP_LIST) {
                    InterestOwnershipCompose(
                        data = item,
                        onLearnMoreClick = onOwnershipLearnMore,
                    )
                }
            is InterestCarousel ->
                if (item.type == ItemType.INTERESTS_CAROUSEL) {
                    // Each of the three wrappers is remembered keyed only on its own callback, so
                    // it is rebuilt when that callback instance changes, not when the title or
                    // interest list changes.
                    InterestsCarouselItem(
                        title = item.title,
                        interests = item.interests,
                        onInterestSelected = remember(onInterestSelected) { InterestSelectHandler(onInterestSelected) },
                        onInterestEmit = remember(onInterestEmit) { InterestSelectAction(onInterestEmit) },
                        onInterestTap = remember(onInterestTap) { InterestTapAction(onInterestTap) },
                        environment = environment,
                    )
                }
            is InsetsCarousel ->
                if (item.type == ItemType.INSETS_CAROUSEL) {
                    // Keyed on both the callback and the content state, so a new Content value
                    // builds a new IssueClickForInterest carrying it.
                    IssuesCarouselCompose(
                        title = item.title,
                        insets = item.insets,
                        onIssueClick = remember(onIssueClick, content) { IssueClickForInterest(onIssueClick, content = content) },
                        environment = environment,
                    )
                }
            is CandidatesCarousel ->
                if (item.type == ItemType.CANDIDATES_CAROUSEL) {
                    // Unlike the interests carousel, onInterestSelected goes in raw here; the
                    // screen label is the fixed string Home, as in every Story branch.
                    CandidatesCarouselCompose(
                        carousel = item,
                        section = content.section,
                        screen = "Home",
                        environment = environment,
                        onInterestClick = onInterestSelected,
                    )
                }
            is FeedCardV1 -> {
                val imageLoader = environment.imageLoader
                // The preceding card comes from content.items, not this instance's items, so it
                // matches the row above only when both lists line up by index. getOrNull and the
                // safe cast give null for index 0 (getOrNull(-1)) or when the previous entry isn't
                // a FeedCardV1, and interestFeedCardPadding receives that null.
                val previousCard = content.items.getOrNull(index - 1) as? FeedCardV1
                // Story and topic clicks are wrapped and remembered, with the story wrapper also
                // keyed on content; media clicks pass straight through, and no menu callback is
                // given.
                FeedCardV1Compose(
                    card = item,
                    onStoryClick = remember(onStoryClick, content) { StoryCardClickAction(onStoryClick, content) },
                    onMediaClick = onFeedCardClick,
                    onTopicClick = remember(onTopicClick) { TopicCardClickAction(onTopicClick) },
                    onMenuClick = null,
                    modifier = Modifier.padding(interestFeedCardPadding(item, previousCard)),
                    imageLoader = imageLoader,
                    environment = environment,
                )
            }
            is Story ->
                when (item.type) {
                    // Seven story types map to seven card composables, all fed raw callbacks
                    // without remember; any other type renders nothing. Only this card, the bias
                    // carousel and the blindspot carousel receive storyLogger.
                    ItemType.EVENT_LOCATION_CAROUSEL ->
                        StoryCardWithLocationCarousel(
                            story = item,
                            index = index,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onTopicClick = onTopicClick,
                            onMenuClick = onStoryMenuClick,
                            onReportClick = onStoryAction,
                            storyLogger = storyLogger,
                            section = content.section,
                            screen = "Home",
                        )
                    ItemType.EVENT_BIAS_CAROUSEL ->
                        StoryCardWithBiasCarousel(
                            story = item,
                            index = index,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onTopicClick = onTopicClick,
                            onMenuClick = onStoryMenuClick,
                            onReportClick = onStoryAction,
                            storyLogger = storyLogger,
                            section = content.section,
                            screen = "Home",
                        )
                    // The default card takes topic clicks but no story logger.
                    ItemType.EVENT_DEFAULT ->
                        StoryCardWithMedia(
                            story = item,
                            index = index,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onTopicClick = onTopicClick,
                            onMenuClick = onStoryMenuClick,
                            onReportClick = onStoryAction,
                            section = content.section,
                            screen = "Home",
                        )
                    // Compact cards get no topic click handler.
                    ItemType.EVENT_COMPACT_MEDIA ->
                        CompactStoryCardWithMedia(
                            story = item,
                            index = index,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onMenuClick = onStoryMenuClick,
                            onReportClick = onStoryAction,
                            section = content.section,
                            screen = "Home",
                        )
                    // Here onStoryAction, not onStoryMenuClick, is passed as onMenuClick and no
                    // report callback is given, so menu taps reach the action handler.
                    ItemType.EVENT_COMPACT ->
                        CompactStoryCard(
                            story = item,
                            index = index,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onMenuClick = onStoryAction,
                            section = content.section,
                            screen = "Home",
                        )
                    // The blindspot carousel takes both the logger and topic clicks.
                    ItemType.EVENT_BLINDSPOT_CAROUSEL ->
                        BlindspotStoryCardWithCarousel(
                            story = item,
                            index = index,
                            environment = environment,
                            storyLogger = storyLogger,
                            onStoryClick = onStoryClick,
                            onTopicClick = onTopicClick,
                            onMenuClick = onStoryMenuClick,
                            onReportClick = onStoryAction,
                            section = content.section,
                            screen = "Home",
                        )
                    // Takes the same callbacks as CompactStoryCardWithMedia: menu and report, but
                    // no topic click or logger.
                    ItemType.EVENT_BLINDSPOT_COMPACT ->
                        BlindspotCompactCard(
                            story = item,
                            index = index,
                            environment = environment,
                            onStoryClick = onStoryClick,
                            onMenuClick = onStoryMenuClick,
                            onReportClick = onStoryAction,
                            section = content.section,
                            screen = "Home",
                        )
                    else -> Unit
                }
            else -> Unit
        }
    }
}
