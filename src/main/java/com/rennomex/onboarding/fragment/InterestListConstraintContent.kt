/*
 * Composes a constraint layout's children: a lazy list of interests above a bottom column with a
 * divider, a continue button and a skip label. Each composition resets the scope and creates two
 * fresh references. Once the composition is applied, it hands a snapshot of the recorded
 * constraints to take, which fills the caller's cachedSet and lastSet or sends to its channel.
 * Button clicks go to the fragment together with the coroutine scope and the interest map.
 */
package com.rennomex.onboarding.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.onboarding.R
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class InterestListConstraintContent(
    private val layoutPass: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val layoutScope: ConstraintLayoutScope,
    private val constraintSetChannel: Channel<RawConstraintSet>,
    private val cachedSet: MutableState<RawConstraintSet?>,
    private val lastSet: MutableState<RawConstraintSet?>,
    private val fragment: InterestsFragment,
    private val interests: ImmutableMap<String, Boolean>,
    private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val layoutChildren: ConstraintLayoutScope = layoutScope
        // Written on every composition of this content; only the write matters, since the value is
        // always Unit.
        layoutPass.value = Unit
        // Only an Unknown source is switched to Content; a source already set to anything else is
        // left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what earlier compositions recorded in the scope, so the references created next
        // and the constraints added below start empty instead of adding to old ones.
        layoutChildren.reset()
        val (listRef, buttonRef) = layoutChildren.createRefs()
        val listState: LazyListState = rememberLazyListState()
        LazyColumn(
            modifier = with(layoutChildren) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(listRef) {
                        // The list spans from the parent's top to the top of the bottom column,
                        // and fillToConstraints makes its height exactly that gap, so the list
                        // shrinks as the column grows.
                        top.linkTo(parent.top)
                        bottom.linkTo(buttonRef.top)
                        height = Dimension.fillToConstraints
                    }
            },
            state = listState,
            contentPadding = PaddingValues(bottom = 20.dp),
            content = remember(fragment, interests) { InterestListBuilder(fragment, interests) }
        )
        // The bottom column is bound to buttonRef, the same reference that the list's bottom edge
        // links to.
        layoutChildren.FrameLayout(buttonRef, FillParentBottomConstraint)
        SideEffect {
            // Runs only after the composition is applied, so the snapshot holds the constraints
            // recorded in this pass; a clone of the container object is passed, not the object
            // itself.
            take(RawConstraintSet(layoutChildren.containerObject.clone()))
        }
    }

    @Composable
    private fun ConstraintLayoutScope.FrameLayout(
        buttonRef: ConstrainedLayoutReference,
        constraint: ConstrainScope.() -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(buttonRef, constraint)
                .digestAudioPlayerBottomAnchor(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            selectAddress()
        }
    }


    // The first set is stored in both states; later sets are sent through the channel.
    public fun take(
        set: RawConstraintSet,
    ) {
        // A missing value in either state counts as the first set; afterwards both states hold the
        // same instance.
        if (this.cachedSet.value == null || lastSet.value == null) {
            this.cachedSet.value = set
            lastSet.value = this.cachedSet.value
            return
        }
        // trySend does not suspend, which lets take be called from the non-suspending SideEffect;
        // its result is not checked.
        this.constraintSetChannel.trySend(element = set)
    }


    @Composable
    private fun ColumnScope.selectAddress() {
        Divider(
            modifier = Modifier.height(0.5.dp),
            color = colorResource(R.color.menuDividerColorUniversal)
        )
        val buttonElements: ButtonColors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.onboardingButtonBackground)
        )
        // Default, focused, hovered and disabled elevations are all zero; pressed elevation is not
        // given here and keeps the library default.
        val elevation: ButtonElevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp
        )
        // Keyed on fragment, scope and interests, the handler stays the same instance across
        // recompositions until one of them changes; each click calls continueClick with the
        // current scope and map.
        val buttonHandler: () -> Unit = remember(
            fragment,
            coroutineScope,
            interests
        ) { { fragment.continueClick(coroutineScope, interests) } }
        Button(
            onClick = buttonHandler,
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    top = 20.dp,
                    end = 14.dp,
                    bottom = 16.dp
                )
                .fillMaxWidth()
                .height(44.dp),
            shape = RoundedCornerShape(40.dp),
            colors = buttonElements,
            elevation = elevation,
            content = ComposableSingletonsInterestsFragmentKt.buttonContent
        )
        Text(
            text = androidx.compose.ui.res.stringResource(R.string.skip_onboarding),
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    top = 0.dp,
                    end = 14.dp,
                    bottom = 12.dp
                )
                .align(Alignment.CenterHorizontally),
            color = colorResource(R.color.transparentColor),
            fontSize = 16.sp
        )
    }
}
