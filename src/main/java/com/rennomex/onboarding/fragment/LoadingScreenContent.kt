/*
 * Composes a 40dp progress indicator, centered by pinning all four edges to the parent, and then
 * feeds the resulting constraint set back to the caller. On each pass it signals recomposition,
 * resets the scope and creates one ref. After commit, a side effect seeds both states when either
 * one is empty, and otherwise sends the set to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rennomex.onboarding.fragment

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.rennomex.onboarding.R
import kotlinx.coroutines.channels.Channel

@Composable
internal fun LoadingScreenContent(
    recomposeSignal: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    currentSet: MutableState<RawConstraintSet?>,
    pendingSet: MutableState<RawConstraintSet?>
) {
    // Tells the enclosing layout that its content was recomposed.
    recomposeSignal.value = Unit

    // Only an unknown source is replaced: Unknown becomes Content, and any source already recorded
    // stays as it is.
    if (!(compositionSource.value != CompositionSource.Unknown)) {
        compositionSource.value = CompositionSource.Content
    }

    // Reset before creating refs so that each recomposition starts from an empty set of references
    // and constraints.
    scope.reset()
    with(scope) {
        val (indicatorRefId) = createRefs()

        CircularProgressIndicator(
            modifier = Modifier
                .width(40.dp)
                .height(40.dp)
                .constrainAs(indicatorRefId) {
                    start.linkTo(parent.start, 0.dp)
                    end.linkTo(parent.end, 0.dp)
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                    width = Dimension.value(40.dp)
                    height = Dimension.value(40.dp)
                },
            color = colorResource(id = R.color.universalWhite),
            strokeWidth = 4.dp
        )

        SideEffect {
            // Runs after the composition is applied, so the cloned container holds the constraints
            // just declared above.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())

            // The first set is stored directly; later ones go through the channel.
            if (currentSet.value == null || pendingSet.value == null) {
                currentSet.value = constraintSet
                pendingSet.value = currentSet.value
                return@SideEffect
            }

            // trySend does not suspend, which this needs because the side effect body is not a
            // coroutine.
            channel.trySend(constraintSet)
        }
    }
}
