/*
 * Renders one row of a lazy news feed: given an index, it reads items[index] and chooses a card,
 * carousel, banner, switch or loading indicator by the item's class and, for several classes, its
 * ItemType, passing in the held callbacks, environment, view model and content.section. The
 * composer drives each call with a changed bitmask, and the body first folds in whether the scope
 * and index changed and may skip the whole row. Each branch runs inside its own replace group.
 * Click handlers built from the callbacks are kept in the composer's remembered slots, so they are
 * rebuilt only when a value they capture changes.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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

/**
 * Holds the whole feed list and every handler a row may need; each call reads only the entries its
 * branch uses, so one instance serves all indices.
 */
class IndexedItemContentLambda(
    private val items: List<Any?>,
    private val environment: MultiplatformEnvironment,
    private val onStoryClick: (Any?) -> Unit,
    private val onStoryShare: (Any?) -> Unit,
    private val onBreakingNewsSeeAll: () -> Unit,
    private val onBreakingNewsEventClick: (Any?) -> Unit,
    private val onInfocusBannerClick: () -> Unit,
    private val viewModel: NewsFragmentViewModel,
    private val onLocationBannerClick: () -> Unit,
    private val onForYouEnabled: () -> Unit,
    private val onForYouDisabled: () -> Unit,
    private val onInterestClick: (Any?) -> Unit,
    private val onInterestFollow: (Any?) -> Unit,
    private val onInterestBlock: (Any?) -> Unit,
    private val content: UiStateNewsFeed.Content,
    private val onCandidateClick: (Any?) -> Unit,
    private val onStorySourceClick: (Any?) -> Unit,
    private val onStoryMenuClick: (Any?) -> Unit,
    private val storyLogger: StoryLogger?,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Called once per visible row with the item scope, its index, the active composer and the
     * caller's changed flags; index must lie inside items, or items[index] throws.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Mark which of the scope and index arguments changed since the last composition.
        var dirty: Int
        // When the caller leaves the scope bits (0x6) unset, the composer is asked: 0x4 marks a
        // changed scope, 0x2 an unchanged one; otherwise the caller's bits are kept as given.
        if ((changed and 0x6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 0x4 else 0x2)
        } else {
            dirty = changed
        }
        // Same for the index in bits 0x30: 0x20 means changed, 0x10 unchanged; e.g. changed = 0
        // with an unchanged scope and a changed index yields dirty = 0x2 or 0x20 = 0x22.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The row may be skipped only when the masked value equals 0x92, i.e. bits 0x2, 0x10 and
        // 0x80 set and bit 0 clear; with changed = 0 and nothing changed, dirty is 0x12, which
        // masks to 0x12, so the body still runs. Bit 0 is also passed on as the second argument.
        if (composer.shouldExecute((dirty and 0x93) != 0x92, dirty and 1)) {
            // Trace start and end are guarded by the same check, so they stay paired when tracing
            // is on.
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // The item is read once and smart-cast in each branch below; its runtime class and
            // type, not its position, decide the composable.
            val item = items[index]
            // Keeps the scope and index flag bits (0x7e), so the index's flags can be moved into
            // another callee's first-argument slot below.
            val indexDirty = dirty and 0x7e
            // The outer group wraps the whole when, and every branch opens and closes its own
            // inner group with a distinct key; when the item at an index switches kind, the
            // composer replaces that group instead of reusing slots laid out for another kind.
            composer.startReplaceGroup(-1891922515)
            // Branches are tried top to bottom; a TopNewsBanner, carousel, briefing or Story whose
            // ItemType matches no branch falls through to the empty else group and draws nothing.
            when {
                // The loading indicator takes no item data and no callbacks.
                item is LoadingIndicator -> {
                    composer.startReplaceGroup(631699365)
                    FeedLoadingIndicator(composer, 0)
                    composer.endReplaceGroup()
                }

                // Only the breaking-carousel type of TopNewsBanner is drawn here; the raw
                // callbacks are passed straight through without caching.
                item is TopNewsBanner && item.type == ItemType.BREAKING_CAROUSEL -> {
                    composer.startReplaceGroup(631703790)
                    BreakingNewsCarousel(
                        item.title,
                        item.events,
                        environment,
                        onStoryClick,
                        onStoryShare,
                        onBreakingNewsSeeAll,
                        onBreakingNewsEventClick,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }

                item is InfocusUpdateBanner -> {
                    composer.startReplaceGroup(631722086)
                    // The click wrapper is cached in the next remembered slot and rebuilt when
                    // onInfocusBannerClick differs by equals from the last composition or when the
                    // slot is still empty.
                    val clickChanged = composer.changed(onInfocusBannerClick)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        onClick = { onInfocusBannerClick() }
                        composer.updateRememberedValue(onClick)
                    }
                    // The dismiss handler captures both the view model and this item, so it is
                    // rebuilt when either one changes by reference; otherwise it would keep
                    // dismissing the earlier item.
                    val dismissChanged = composer.changedInstance(viewModel) or composer.changedInstance(item)
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss === Composer.Empty) {
                        onDismiss = { viewModel.onInfocusBannerDismissed(item) }
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The slots are read back as Any?, so the cached lambdas are cast to the
                    // function type the banner expects.
                    @Suppress("UNCHECKED_CAST")
                    InfocusBanner(onClick as () -> Unit,
                        onDismiss as () -> Unit, composer, 0,)
                    composer.endReplaceGroup()
                }

                item is LocationNewsBanner -> {
                    composer.startReplaceGroup(631736081)
                    val text = item.text
                    val action = item.action
                    // The location handler calls the view model first and then the outer callback,
                    // so it is keyed on both.
                    val actionChanged = composer.changedInstance(viewModel) or composer.changed(onLocationBannerClick)
                    var onAction = composer.rememberedValue()
                    if (actionChanged || onAction === Composer.Empty) {
                        onAction = {
                            viewModel.onLocationBannerClicked()
                            onLocationBannerClick()
                        }
                        composer.updateRememberedValue(onAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    LocationBannerCompose(
                        text,
                        action,
                        onAction as () -> Unit,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }

                item is ForYouSwitch -> {
                    composer.startReplaceGroup(631748331)
                    // Keyed on the item instance and both callbacks, since the handler reads
                    // item.isEnabled and may call either one.
                    val toggleChanged = composer.changedInstance(item) or composer.changed(onForYouEnabled) or
                        composer.changed(onForYouDisabled)
                    var onToggle = composer.rememberedValue()
                    if (toggleChanged || onToggle === Composer.Empty) {
                        // Toggling inverts the current state: an enabled switch calls
                        // onForYouDisabled, and a disabled one calls onForYouEnabled.
                        onToggle = {
                            if (item.isEnabled) onForYouDisabled() else onForYouEnabled()
                        }
                        composer.updateRememberedValue(onToggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ForYouSwitchCompose(
                        item,
                        onToggle as () -> Unit,
                        composer,
                        ForYouSwitch.`$stable`,
                        0,
                    )
                    composer.endReplaceGroup()
                }

                // Three wrappers occupy three consecutive remembered slots in this group; their
                // order must stay fixed, since each rememberedValue call reads the next slot in
                // sequence.
                item is InterestCarousel && item.type == ItemType.INTERESTS_CAROUSEL -> {
                    composer.startReplaceGroup(-1890112612)
                    val title = item.title
                    val interests = item.interests
                    val clickChanged = composer.changed(onInterestClick)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Empty) {
                        onClick = { interest: Any? -> onInterestClick(interest) }
                        composer.updateRememberedValue(onClick)
                    }
                    val followChanged = composer.changed(onInterestFollow)
                    var onFollow = composer.rememberedValue()
                    if (followChanged || onFollow === Composer.Empty) {
                        onFollow = { interest: Any? -> onInterestFollow(interest) }
                        composer.updateRememberedValue(onFollow)
                    }
                    val blockChanged = composer.changed(onInterestBlock)
                    var onBlock = composer.rememberedValue()
                    if (blockChanged || onBlock === Composer.Empty) {
                        onBlock = { interest: Any? -> onInterestBlock(interest) }
                        composer.updateRememberedValue(onBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    InterestsCarouselItem(
                        title,
                        interests,
                        onClick as (Any?) -> Unit,
                        onFollow as (Any?) -> Unit,
                        onBlock as (Any?) -> Unit,
                        environment,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }

                // Unlike the interest carousel, this one gets onInterestClick directly, with no
                // cached wrapper.
                item is InsetsCarousel && item.type == ItemType.INSETS_CAROUSEL -> {
                    composer.startReplaceGroup(631793368)
                    IssuesCarouselCompose(
                        item.title,
                        item.insets,
                        onInterestClick,
                        environment,
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                }

                // The candidates carousel receives the whole item rather than its fields, plus
                // onCandidateClick as given.
                item is CandidatesCarousel && item.type == ItemType.CANDIDATES_CAROUSEL -> {
                    composer.startReplaceGroup(631807456)
                    CandidatesCarouselCompose(
                        item,
                        content.section,
                        "Home",
                        environment,
                        onCandidateClick,
                        composer,
                        CandidatesCarousel.`$stable` or 0x180,
                        0,
                    )
                    composer.endReplaceGroup()
                }

                item is DailyBriefingInsert && item.type == ItemType.DAILY_BRIEFING -> {
                    composer.startReplaceGroup(631823622)
                    // DailyBriefingCompose takes index as its first argument, so the index flags
                    // are shifted into that slot: dirty 0x20 gives indexDirty 0x20, shr 3 gives
                    // 0x4, and masking with 0xe keeps 0x4.
                    DailyBriefingCompose(
                        index,
                        item.events,
                        environment,
                        onStoryClick,
                        onStoryShare,
                        composer,
                        (indexDirty shr 3) and 0xe,
                    )
                    composer.endReplaceGroup()
                }

                item is Story && item.type == ItemType.EVENT_LOCATION_CAROUSEL -> {
                    composer.startReplaceGroup(631839163)
                    // The Story branches pass index second, so dirty and 0x70 forwards the index's
                    // change bits unshifted; the other constant bits OR-ed in differ per card.
                    StoryCardWithLocationCarousel(
                        item,
                        index,
                        environment,
                        onStoryClick,
                        onStorySourceClick,
                        onStoryShare,
                        onStoryMenuClick,
                        storyLogger,
                        content.section,
                        "Home",
                        composer,
                        Story.`$stable` or 0x30000000 or (dirty and 0x70),
                    )
                    composer.endReplaceGroup()
                }

                item is Story && item.type == ItemType.EVENT_BIAS_CAROUSEL -> {
                    composer.startReplaceGroup(631865143)
                    StoryCardWithBiasCarousel(
                        item,
                        index,
                        environment,
                        onStoryClick,
                        onStorySourceClick,
                        onStoryShare,
                        onStoryMenuClick,
                        storyLogger,
                        content.section,
                        "Home",
                        composer,
                        Story.`$stable` or 0x30000000 or (dirty and 0x70),
                    )
                    composer.endReplaceGroup()
                }

                item is Story && item.type == ItemType.EVENT_DEFAULT -> {
                    composer.startReplaceGroup(631890737)
                    StoryCardWithMedia(
                        item,
                        index,
                        environment,
                        onStoryClick,
                        onStorySourceClick,
                        onStoryShare,
                        onStoryMenuClick,
                        content.section,
                        "Home",
                        composer,
                        Story.`$stable` or 0x6000000 or (dirty and 0x70),
                    )
                    composer.endReplaceGroup()
                }

                // The compact cards omit onStorySourceClick, and CompactStoryCard also omits
                // onStoryShare; from StoryCardWithMedia on, only the blindspot carousel receives
                // storyLogger.
                item is Story && item.type == ItemType.EVENT_COMPACT_MEDIA -> {
                    composer.startReplaceGroup(631914295)
                    CompactStoryCardWithMedia(
                        item,
                        index,
                        environment,
                        onStoryClick,
                        onStoryShare,
                        onStoryMenuClick,
                        content.section,
                        "Home",
                        composer,
                        Story.`$stable` or 0xc00000 or (dirty and 0x70),
                    )
                    composer.endReplaceGroup()
                }

                item is Story && item.type == ItemType.EVENT_COMPACT -> {
                    composer.startReplaceGroup(631935785)
                    CompactStoryCard(
                        item,
                        index,
                        environment,
                        onStoryClick,
                        onStoryMenuClick,
                        content.section,
                        "Home",
                        composer,
                        Story.`$stable` or 0x180000 or (dirty and 0x70),
                    )
                    composer.endReplaceGroup()
                }

                // This branch reads content.section into a local before the call and passes
                // storyLogger ahead of the click callbacks, unlike the location and bias cards.
                item is Story && item.type == ItemType.EVENT_BLINDSPOT_CAROUSEL -> {
                    composer.startReplaceGroup(-1884218613)
                    val section = content.section
                    BlindspotStoryCardWithCarousel(
                        item,
                        index,
                        environment,
                        storyLogger,
                        onStoryClick,
                        onStorySourceClick,
                        onStoryShare,
                        onStoryMenuClick,
                        section,
                        "Home",
                        composer,
                        Story.`$stable` or 0x30000000 or (dirty and 0x70),
                    )
                    composer.endReplaceGroup()
                }

                item is Story && item.type == ItemType.EVENT_BLINDSPOT_COMPACT -> {
                    composer.startReplaceGroup(631981266)
                    BlindspotCompactCard(
                        item,
                        index,
                        environment,
                        onStoryClick,
                        onStoryShare,
                        onStoryMenuClick,
                        content.section,
                        "Home",
                        composer,
                        Story.`$stable` or 0xc00000 or (dirty and 0x70),
                    )
                    composer.endReplaceGroup()
                }

                item is BlindspotSwitch -> {
                    composer.startReplaceGroup(632001341)
                    // The toggle is a bound method reference to the view model, so it is recreated
                    // only when a different view model instance arrives.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onToggle = composer.rememberedValue()
                    if (viewModelChanged || onToggle === Composer.Empty) {
                        onToggle = viewModel::onBlindspotSwitchToggled
                        composer.updateRememberedValue(onToggle)
                    }
                    @Suppress("UNCHECKED_CAST")
                    BlindspotSwitchCompose(
                        item,
                        onToggle as () -> Unit,
                        composer,
                        BlindspotSwitch.`$stable`,
                        0,
                    )
                    composer.endReplaceGroup()
                }

                else -> {
                    // Unmatched items still open and close an empty group, which keeps the group
                    // structure balanced and leaves an empty row.
                    composer.startReplaceGroup(-1882597933)
                    composer.endReplaceGroup()
                }
            }
            // Closes the outer group opened before the when; it must run on every path through the
            // branches.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the composer keeps the row's previous content and jumps past its
            // groups.
            composer.skipToGroupEnd()
        }
    }
}
