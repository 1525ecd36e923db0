/*
 * Composes one row of a lazy feed list. It reads items[index] and picks a card composable from the
 * item's class and ItemType. Each card gets the fragment's environment, the shared onStoryClick,
 * content.section, the literal "Home" and a few callbacks bound to the fragment. The callbacks are
 * kept in composition slots and rebuilt only when the fragment instance changes, so cards receive
 * the same lambda instances across recompositions. Each branch sits in its own replace group
 * inside one outer group, and the body is skipped when the change flags allow it.
 */
package com.rennomex.interest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.views.ItemType

// Renders a single entry of the content list with the card that matches its item type.
class ContentListItemsIndexed3(
    @JvmField val items: List<*>,
    @JvmField val fragment: InterestIssuesFragment,
    @JvmField val onStoryClick: (Story) -> Unit,
    @JvmField val content: UiStateNewsFeed.Content
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * The suppression covers the casts of rememberedValue, which the composer returns untyped, to
     * the function types the cards take.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(itemsIndexed: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // dirty starts from the caller's changed bitmask, where bits 0x6 describe itemsIndexed and
        // bits 0x30 describe index, and fills in any slot the caller left blank.
        var dirty: Int
        // Both 0x6 bits clear means the caller gave no state for itemsIndexed, so the composer is
        // asked: 4 records it as changed, 2 as unchanged.
        if ((changed and 0x6) == 0x0) {
            dirty = changed or (if (composer.changed(itemsIndexed)) 4 else 2)
        } else {
            dirty = changed
        }
        // Same for index in the 0x30 slot, with 32 for changed and 16 for unchanged; if the caller
        // already set that slot, its bits are kept as they are.
        if ((changed and 0x30) == 0x0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The first argument is false only when dirty masked with 0x93 equals 0x92. Example:
        // changed = 0 with nothing changed gives dirty = 2 | 16 = 0x12, and 0x12 & 0x93 = 0x12, so
        // the body runs. With changed = 0x80 the result is 0x92, so the composer may skip.
        if (composer.shouldExecute((dirty and 0x93) != 0x92, dirty and 0x1)) {
            if (isTraceInProgress()) {
                // This start call must pair with traceEventEnd at the end of the body; both calls
                // run only while a trace is being recorded.
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // The item is read again on every run, so the row follows the current list content; an
            // index outside the list throws IndexOutOfBoundsException.
            val element = items[index]
            // The outer group wraps whichever branch runs and is closed after the chain. Each
            // branch opens a group with its own key, so when an item's kind changes its old slots
            // are replaced rather than read as another branch's values.
            composer.startReplaceGroup(-1380619719)
            if (element is LoadingIndicator) {
                composer.startReplaceGroup(-2122750893)
                FeedLoadingIndicator(composer, 0)
                composer.endReplaceGroup()
            } else if (element is InterestCarousel && element.type == ItemType.INTERESTS_CAROUSEL) {
                composer.startReplaceGroup(-1380612714)
                val title = element.title
                val interests = element.interests
                // The environment is read from the fragment on every run and passed straight
                // through. Unlike the callbacks it is not kept in a slot.
                val dependencies: MultiplatformEnvironment = fragment.mEnvironment
                // Each callback follows the same pattern. The value in the next slot is reused
                // unless the fragment instance changed or the slot is empty; in that case a new
                // wrapper around fragment is built and stored. Slots are read in call order, so
                // adding, removing or reordering these blocks shifts which cached value each read
                // returns.
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = OpenProfileAction(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                // The unchecked cast relies on this slot holding the wrapper stored just above on
                // this or an earlier run.
                val openProfileAction = rememberedValue as (Any?) -> Unit
                val changedInstance2 = composer.changedInstance(fragment)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = ShowInterestPanelHandler(fragment)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val showInterestPanel = rememberedValue2 as (Any?) -> Unit
                val changedInstance3 = composer.changedInstance(fragment)
                var rememberedValue3 = composer.rememberedValue()
                if (changedInstance3 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = FollowInterestPanelHandler(fragment)
                    composer.updateRememberedValue(rememberedValue3)
                }
                InterestsCarouselItem(title, interests, openProfileAction, showInterestPanel, rememberedValue3 as (Any?) -> Unit, dependencies, composer, 0)
                composer.endReplaceGroup()
            } else if (element is Story && element.type == ItemType.EVENT_LOCATION_CAROUSEL) {
                composer.startReplaceGroup(-2122716411)
                val dependencies2: MultiplatformEnvironment = fragment.mEnvironment
                val onStoryClick = this.onStoryClick
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = OpenInterestTapRef(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                val function1 = rememberedValue as (Any?) -> Unit
                val changedInstance2 = composer.changedInstance(fragment)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = GraphicsToggleReference(fragment)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val function2 = rememberedValue2 as (Any?) -> Unit
                val changedInstance3 = composer.changedInstance(fragment)
                var rememberedValue3 = composer.rememberedValue()
                if (changedInstance3 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = BottomMenuReference(fragment)
                    composer.updateRememberedValue(rememberedValue3)
                }
                // In the last argument, 0x30000000 sets the bit pair at 28 to 29. That is the slot
                // of "Home", the tenth argument, at three bits per argument above bit 0. dirty and
                // 0x70 forwards the index's change bits, because index is the second argument in
                // both this call and invoke.
                StoryCardWithLocationCarousel(element, index, dependencies2, onStoryClick, function1, function2, rememberedValue3 as (Any?) -> Unit, fragment, content.section, "Home", composer, Story.`$stable` or 0x30000000 or (dirty and 0x70))
                composer.endReplaceGroup()
            } else if (element is Story && element.type == ItemType.EVENT_BIAS_CAROUSEL) {
                composer.startReplaceGroup(-2122685311)
                val dependencies3: MultiplatformEnvironment = fragment.mEnvironment
                val onStoryClick2 = this.onStoryClick
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = InterestOpenReference(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                val function3 = rememberedValue as (Any?) -> Unit
                val changedInstance2 = composer.changedInstance(fragment)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = GraphicsEnableReference(fragment)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val function4 = rememberedValue2 as (Any?) -> Unit
                val changedInstance3 = composer.changedInstance(fragment)
                var rememberedValue3 = composer.rememberedValue()
                if (changedInstance3 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = BottomMenuDialogReference(fragment)
                    composer.updateRememberedValue(rememberedValue3)
                }
                // The argument layout matches the location carousel call, so "Home" is again tenth
                // and takes 0x30000000, and the index bits 0x70 are forwarded unchanged.
                StoryCardWithBiasCarousel(element, index, dependencies3, onStoryClick2, function3, function4, rememberedValue3 as (Any?) -> Unit, fragment, content.section, "Home", composer, Story.`$stable` or 0x30000000 or (dirty and 0x70))
                composer.endReplaceGroup()
            } else if (element is Story && element.type == ItemType.EVENT_DEFAULT) {
                composer.startReplaceGroup(-2122654616)
                val dependencies4: MultiplatformEnvironment = fragment.mEnvironment
                val onStoryClick3 = this.onStoryClick
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = OpenInterestRef(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                val function5 = rememberedValue as (Any?) -> Unit
                val changedInstance2 = composer.changedInstance(fragment)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = EnableGraphicsCopyRef(fragment)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val function6 = rememberedValue2 as (Any?) -> Unit
                val changedInstance3 = composer.changedInstance(fragment)
                var rememberedValue3 = composer.rememberedValue()
                if (changedInstance3 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = ShowStoryMenuRef(fragment)
                    composer.updateRememberedValue(rememberedValue3)
                }
                // StoryCardWithMedia takes no fragment argument, so "Home" moves to the ninth
                // position, and 0x6000000 sets bits 25 to 26 for it.
                StoryCardWithMedia(element, index, dependencies4, onStoryClick3, function5, function6, rememberedValue3 as (Any?) -> Unit, content.section, "Home", composer, Story.`$stable` or 0x6000000 or (dirty and 0x70))
                composer.endReplaceGroup()
            } else if (element is Story && element.type == ItemType.EVENT_COMPACT_MEDIA) {
                composer.startReplaceGroup(-2122626580)
                val dependencies5: MultiplatformEnvironment = fragment.mEnvironment
                val onStoryClick4 = this.onStoryClick
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = EnableGraphicsActionRef(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                val function7 = rememberedValue as (Any?) -> Unit
                val changedInstance2 = composer.changedInstance(fragment)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = ShowStoryActionsRef(fragment)
                    composer.updateRememberedValue(rememberedValue2)
                }
                // With only two fragment callbacks, "Home" is the eighth argument, so 0xC00000
                // sets bits 22 to 23.
                CompactStoryCardWithMedia(element, index, dependencies5, onStoryClick4, function7, rememberedValue2 as (Any?) -> Unit, content.section, "Home", composer, Story.`$stable` or 0xC00000 or (dirty and 0x70))
                composer.endReplaceGroup()
            } else if (element is Story && element.type == ItemType.EVENT_COMPACT) {
                composer.startReplaceGroup(-2122601699)
                val dependencies6: MultiplatformEnvironment = fragment.mEnvironment
                val onStoryClick5 = this.onStoryClick
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = ShowStoryDialogRef(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                // Only one remembered callback is needed here. "Home" is the seventh argument, so
                // 0x180000 sets bits 19 to 20.
                CompactStoryCard(element, index, dependencies6, onStoryClick5, rememberedValue as (Any?) -> Unit, content.section, "Home", composer, Story.`$stable` or 0x180000 or (dirty and 0x70))
                composer.endReplaceGroup()
            } else if (element is Story && element.type == ItemType.EVENT_BLINDSPOT_CAROUSEL) {
                composer.startReplaceGroup(-1375458623)
                val dependencies7: MultiplatformEnvironment = fragment.mEnvironment
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = OpenInterestClickRef(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                val function8 = rememberedValue as (Any?) -> Unit
                val changedInstance2 = composer.changedInstance(fragment)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = EnableGraphicsTapRef(fragment)
                    composer.updateRememberedValue(rememberedValue2)
                }
                val function9 = rememberedValue2 as (Any?) -> Unit
                val changedInstance3 = composer.changedInstance(fragment)
                var rememberedValue3 = composer.rememberedValue()
                if (changedInstance3 || rememberedValue3 == Composer.Empty) {
                    rememberedValue3 = ShowStoryChoiceRef(fragment)
                    composer.updateRememberedValue(rememberedValue3)
                }
                val function10 = rememberedValue3 as (Any?) -> Unit
                val section = content.section
                // The argument order differs from the other carousels: fragment comes fourth and
                // the onStoryClick field is passed directly. "Home" is still tenth, hence
                // 0x30000000.
                BlindspotStoryCardWithCarousel(element, index, dependencies7, fragment, onStoryClick, function8, function9, function10, section, "Home", composer, Story.`$stable` or 0x30000000 or (dirty and 0x70))
                composer.endReplaceGroup()
            } else if (element is Story && element.type == ItemType.EVENT_BLINDSPOT_COMPACT) {
                composer.startReplaceGroup(-2122548697)
                val dependencies8: MultiplatformEnvironment = fragment.mEnvironment
                val onStoryClick6 = this.onStoryClick
                val changedInstance = composer.changedInstance(fragment)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    rememberedValue = EnableGraphicsPickRef(fragment)
                    composer.updateRememberedValue(rememberedValue)
                }
                val function11 = rememberedValue as (Any?) -> Unit
                val changedInstance2 = composer.changedInstance(fragment)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    rememberedValue2 = ShowStoryContextRef(fragment)
                    composer.updateRememberedValue(rememberedValue2)
                }
                // The layout matches CompactStoryCardWithMedia: "Home" is eighth, so the constant
                // is again 0xC00000.
                BlindspotCompactCard(element, index, dependencies8, onStoryClick6, function11, rememberedValue2 as (Any?) -> Unit, content.section, "Home", composer, Story.`$stable` or 0xC00000 or (dirty and 0x70))
                composer.endReplaceGroup()
            } else {
                // An item that matches no branch renders nothing. It still opens and closes a
                // group with its own key, so the group structure stays balanced and a later switch
                // to a real card replaces it cleanly.
                composer.startReplaceGroup(-1373811035)
                composer.endReplaceGroup()
            }
            // This closes the outer group opened before the type checks, and it must run after
            // every branch, including the empty one.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When execution is not needed, the composer keeps the row's previous output and moves
            // past its group without reading the item or rebuilding any callback.
            composer.skipToGroupEnd()
        }
    }
}
