package com.rennomex.onboarding.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.onboarding.R
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the constraint-layout body of the interest picker: a scrolling list above a
 * footer holding the continue button. It has to run inside the scope the caller passes in, because
 * it resets that scope and reads its helper hash.
 */
@Composable
internal fun InterestListConstraintContent(
    recomposeSignal: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    fragment: InterestsFragment,
    interests: ImmutableMap<*, *>,
    coroutineScope: CoroutineScope
) {
    // Tells the enclosing layout that its content was recomposed.
    recomposeSignal.value = Unit
    // Take the helper hash before reset so the check at the end can tell whether this pass changed
    // any constraint helpers.
    val helpersHashCode = scope.helpersHashCode
    // Clears the refs and constraints of the previous pass; without it, createRefs below would
    // keep adding to the old ones.
    scope.reset()
    with(scope) {
        val (topCriteria3RefId, bottomCriteria1RefId) = createRefs()
        val lazyListState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(topCriteria3RefId) {
                    // The list runs from the parent top down to the footer's top, so it takes
                    // whatever height the footer leaves.
                    top.linkTo(parent.top, 0.dp)
                    bottom.linkTo(
                        anchor = bottomCriteria1RefId.top,
                        margin = (-0).dp
                    )
                    // The width follows the parent and the height comes only from the two links
                    // above.
                    width = Dimension.matchParent
                    // fillToConstraints depends on both the top and bottom links; if either is
                    // removed, the list no longer fits between the parent top and the footer.
                    height = Dimension.fillToConstraints
                },
            state = lazyListState,
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp),
            content = interestList(
                fragment = fragment,
                interests = interests
            )
        )
        // The footer's measured height is what lets the list above it size itself.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomCriteria1RefId) {
                    // Only the bottom is anchored; with height wrapping its content, the footer's
                    // top edge sits that height above the parent bottom.
                    bottom.linkTo(parent.bottom, 0.dp)
                    width = Dimension.matchParent
                    // The footer children need 0.5 + 20 + 44 + 16 = 80.5dp before the skip text,
                    // so the height wraps them rather than taking a fixed value.
                    height = Dimension.wrapContent
                }
                .digestAudioPlayerBottomAnchor(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Divider(
                    modifier = Modifier
                        .height(0.5.dp),
                    color = colorResource(id = R.color.menuDividerColorUniversal)
                )
                Button(
                    onClick = continueClickHandler(
                        fragment = fragment,
                        coroutineScope = coroutineScope,
                        interests = interests
                    ),
                    modifier = Modifier
                        .padding(14.dp, 20.dp, 14.dp, 16.dp)
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(CornerSize(40.dp)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.onboardingButtonBackground)
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 0.dp,
                        focusedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    content = { ContinueButtonLabel() }
                )
                Text(
                    modifier = Modifier
                        .padding(14.dp, 0.dp, 14.dp, 12.dp)
                        .align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.skip_onboarding),
                    color = colorResource(id = R.color.transparentColor),
                    fontSize = 16.sp
                )
            }
        )
        // onLayoutChanged runs only when this pass changed the helpers. It is wrapped in
        // SideEffect so it fires after the composition commits, not while composing.
        if (helpersHashCode != scope.helpersHashCode) {
            SideEffect(effect = onLayoutChanged)
        }
    }
}
