/*
 * Renders a story's "Related Topics" block: a header with an info icon, an optional dismissible
 * hint, a horizontally scrolling grid of interest items and a thick divider. The hint's visibility
 * lives in one remembered MutableState. That state is seeded from a stored preference and changed
 * only through onInfoClicked and onCloseHintClicked, which also pass the new value to the
 * environment under the same key. buildInterestItems fills the grid from inside the
 * LazyHorizontalGrid's scope and routes each interest's actions to the three callbacks given to
 * StoryRelatedCompose.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.compose.feeditems.InterestItem
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

@Composable
fun StoryRelatedCompose(
    carousel: InterestCarousel,
    environment: MultiplatformEnvironment?,
    onInterestClick: (Interest) -> Unit,
    onInterestSecondaryClick: (Interest) -> Unit,
    onInterestDismiss: (Interest) -> Unit,
) {
    // remember keeps this state across recompositions, so the preference is read only when the
    // composable first enters the composition, and later changes come from the click helpers. If
    // the environment, its preferences or the stored value is null, the hint starts visible.
    val isTooltipVisible = remember {
        mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_related", true) ?: true)
    }

    Column(
        modifier = Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        // The header row is not given full width, so it wraps its content and the column's Start
        // alignment places it at the left, with the title and icon 10 dp apart.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .height(24.dp),
            horizontalArrangement = Arrangement.spacedBy(
                space = 10.dp,
                alignment = Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Related Topics",
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(
                        Font(resource = Res.font.sohne_kraftig)
                    )
                )
            )
            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // Tapping the info icon always sets the hint visible, even when it is
                        // already showing.
                        onInfoClicked(environment, isTooltipVisible)
                    },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        // The hint block is composed only while isTooltipVisible returns true for the shared
        // state.
        if (isTooltipVisible(isTooltipVisible)) {
            // The first padding acts as an outer margin, the rounded background is drawn inside
            // it, and the second padding keeps the text and close icon away from the rounded edge.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        RoundedCornerShape(12.dp)
                    ).padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 12.dp,
                        bottom = 12.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp,
                    alignment = Alignment.End
                ),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // weight(1F) gives the text all the width left after the close icon, which holds
                // the icon against the end edge.
                Text(
                    text = "Browse more articles on topics related to this story.",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1F),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(
                            Font(resource = Res.font.sohne_buch)
                        )
                    )
                )
                Image(
                    painter = painterResource(Res.drawable.ic_m_close_small),
                    contentDescription = "Close hint",
                    modifier = Modifier.clickable {
                        // Closing passes false to the same state and key that the info icon sets
                        // to true, so the two icons toggle one hint.
                        onCloseHintClicked(environment, isTooltipVisible)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }
        // Up to two interests use one row, and more use two rows in the fixed 160 dp height. For
        // example, 2 interests give one row of 2 cells, while 5 interests fill columns top to
        // bottom, giving 3 columns with the last holding one item.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(if (carousel.interests.size <= 2) 1 else 2),
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
        ) {
            // Here "this" is the grid's LazyGridScope, and the items are only added when the call
            // is made inside this content lambda.
            buildInterestItems(
                carousel,
                environment,
                onInterestClick,
                onInterestSecondaryClick,
                onInterestDismiss, this
            )
        }
        // A thick 8 dp divider in the container colour sits 20 dp under the grid and closes the
        // block.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 20.dp),
            thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer
        )
    }
}

// Helper function to handle the info click logic
fun onInfoClicked(
    environment: MultiplatformEnvironment?,
    isTooltipVisible: MutableState<Boolean>,
) {
    // Sets the local state first so the hint shows on the next recomposition, then passes true to
    // the environment under the same "tooltip_related" key the initial read uses. A null
    // environment skips only that second step.
    setTooltipVisible(isTooltipVisible, true)
    environment?.hideOrShowTooltip("tooltip_related", true)
}

// Helper function to handle the close hint click logic
fun onCloseHintClicked(
    environment: MultiplatformEnvironment?,
    isTooltipVisible: MutableState<Boolean>,
) {
    // Mirrors onInfoClicked with false: the hint disappears locally even when the environment is
    // null.
    setTooltipVisible(isTooltipVisible, false)
    environment?.hideOrShowTooltip("tooltip_related", false)
}

// Helper function to extract the building of interest items
fun buildInterestItems(
    carousel: InterestCarousel,
    environment: MultiplatformEnvironment?,
    onInterestClick: (Interest) -> Unit,
    onInterestSecondaryClick: (Interest) -> Unit,
    onInterestDismiss: (Interest) -> Unit,
    scope: LazyGridScope
) {
    // Each entry in carousel.interests becomes one grid cell, and the index is ignored. An entry
    // that is not an Interest gets a cell with no content.
    scope.itemsIndexed(carousel.interests) { _, item ->
        if (item is Interest) {
            // The row's tap, menu and follow button go to the three handlers in that order.
            InterestItem(
                item,
                environment,
                object : InterestActions {
                    override fun openProfile(interest: Interest) = onInterestClick(interest)
                    override fun showBottomDialog(interest: Interest) = onInterestSecondaryClick(interest)
                    override fun followInterest(interest: Interest) = onInterestDismiss(interest)
                    // The remaining InterestActions members do nothing here, so an InterestItem
                    // that calls them has no effect inside this carousel.
                    override fun disablePushInterest(interest: Interest) = Unit
                    override fun enablePushInterest(interest: Interest) = Unit
                    override fun unpinInterest(interest: Interest) = Unit
                    override fun pinInterest(interest: Interest) = Unit
                    override fun unfollowInterest(interest: Interest) = Unit
                    override fun openFeedback(interest: Interest) = Unit
                    override fun unfollowInterests(interests: List<Interest>) = Unit
                },
            )
        }
    }
}
