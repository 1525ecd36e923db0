/*
 * Composes the settings list as the only child of a ConstraintLayout scope and records the
 * constraints it produced. Each run marks the shared composed state and tags the composition
 * source. It then rebuilds one ref that stretches a LazyColumn across the parent, and fills the
 * column from settingsListItems. After composition, a clone of the scope's container object is
 * either stored in currentSet and lastSet or, once both hold a set, sent over constraintChannel.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption
import kotlinx.coroutines.channels.Channel
import vc.ucic.profile.listener.NotificationsActions

/**
 * All inputs are fixed at construction, and invoke reads them on every run.
 */
internal class ConstraintLayoutContent(
    private val composed: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val constraintChannel: Channel<RawConstraintSet>,
    private val currentSet: MutableState<RawConstraintSet?>,
    private val lastSet: MutableState<RawConstraintSet?>,
    private val scrollDisabled: Boolean,
    private val selectedIndex: Int,
    private val actions: NotificationsActions?,
    private val switchOption: SelectionOption,
    private val interests: List<Interest>,
    private val selectedInterests: List<Interest>,
    private val dailyUpdateOption: DailyUpdateOption,
    private val strokeOption: SelectionOption
) : @Composable () -> Unit {
    @Composable
	override operator fun invoke() {
        // Writes the shared composed state on every run of the content.
        composed.value = Unit
        // Only an Unknown source becomes Content, and any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first makes createRefs start over, so repeated runs do not pile up
        // references.
        scope.reset()
        val (list) = scope.createRefs()
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = with(scope) {
                // Width and height fill to constraints and both axes link to the parent's edges,
                // so the list spans the whole parent.
                Modifier.fillMaxWidth().constrainAs(list) {
                    this.width = Dimension.Companion.fillToConstraints
                    this.height = Dimension.Companion.fillToConstraints
                    this.linkTo(parent.start, parent.end)
                    this.linkTo(parent.top, parent.bottom)
                }
            },
            state = listState,
            userScrollEnabled = !scrollDisabled,
            content = settingsListItems(
                switchOption,
                scrollDisabled,
                interests,
                selectedInterests,
                selectedIndex,
                actions,
                dailyUpdateOption,
                strokeOption
            )
        )
        // Runs after each successful composition, so the captured constraints are the ones this
        // run produced.
        SideEffect {
            // The first composition stores the set; later ones hand it over through the channel
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
			// Needs both sets to be present. trySend does not suspend, and its result is not
			// checked here.
			if (currentSet.value != null && lastSet.value != null) {
                constraintChannel.trySend(constraintSet)
                return@SideEffect
            }
            currentSet.value = constraintSet
            // Both states end up holding the same instance.
            lastSet.value = currentSet.value
        }
    }
}
