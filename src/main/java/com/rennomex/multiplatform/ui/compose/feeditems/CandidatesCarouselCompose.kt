/*
 * Renders a titled, snapping row of candidate cards, optionally with a three-button party selector
 * that filters which cards appear. The public composable keeps the selected party in one saveable
 * MutableState<String>, seeded from the carousel's segment. It passes that state to the content,
 * the button labels and the filter. Button taps write a party string into it through small
 * helpers. Because the content reads the state while composing, each write recomposes the
 * highlighted button, its label styling and the filtered list.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.candidates.CandidateCompose
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonFont
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font

/**
 * Wraps the carousel in the app theme. onInterestClick and multiplatformEnvironment are only
 * forwarded to the cards, and a null callback leaves cards tappable but without effect.
 */
@Composable
fun CandidatesCarouselCompose(
  interests: CandidatesCarousel,
  pushedNavigationTab: String,
  pushedNavigationSection: String,
  multiplatformEnvironment: MultiplatformEnvironment? = null,
  onInterestClick: ((Interest) -> Unit)? = null,
) {
  // The initializer runs only on first composition, so the selection survives recomposition and
  // saved-state restore, and a later change to interests.segment does not reset a selection
  // already made.
  val segmentState = rememberSaveable { createSegmentState(interests) }
  GroundKmpAppTheme { CandidatesCarouselContent(interests, onInterestClick, multiplatformEnvironment, segmentState) }
}

/**
 * Stacks the top divider, title, optional selector, card row and bottom divider in a centered
 * column spaced 12dp apart.
 */
@Composable
private fun CandidatesCarouselContent(interests: CandidatesCarousel, onInterestClick: ((Interest) -> Unit)?, multiplatformEnvironment: MultiplatformEnvironment?, segmentState: MutableState<String>) {
  Column(
    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // When carouselIndex is 0 the divider is transparent but still takes its 1dp plus padding, so
    // the layout height does not change between indices.
    HorizontalDivider(
      modifier = Modifier.padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
      thickness = 1.dp,
      color = if (interests.carouselIndex != 0) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
    )
    Row(
      modifier = Modifier
        .padding(start = 14.dp, end = 14.dp)
        .fillMaxWidth(),
    ) {
      Text(
        text = "The Candidates",
        style = TextStyle(
          fontSize = 18.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          fontWeight = FontWeight(800),
          color = MaterialTheme.colorScheme.onBackground,
        ),
      )
    }
    // Without the selector the state keeps its seeded value, so the filter below still applies
    // interests.segment.
    if (interests.segmentedController) {
      Row(
        modifier = Modifier
          .padding(start = 14.dp, top = 4.dp, end = 14.dp)
          .height(30.dp),
      ) {
        // The equal 0.5f weights split the row into thirds, and only the outer corners are rounded
        // so the buttons read as one control. Tapping the selected button writes the same value
        // again, so no button can clear the selection.
        Button(
          onClick = { selectDemocrats(segmentState) },
          modifier = Modifier
            .weight(0.5f)
            .height(30.dp),
          shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
          colors = ButtonDefaults.buttonColors(
            containerColor = getButtonColor(getSelectedParty(segmentState) == "Democrat"),
          ),
          contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        ) {
          democratsLabel(segmentState)
        }
        VerticalDivider(
          thickness = 1.dp,
          color = MaterialTheme.colorScheme.outlineVariant,
        )
        Button(
          onClick = { selectRepublicans(segmentState) },
          modifier = Modifier
            .weight(0.5f)
            .height(30.dp),
          shape = RoundedCornerShape(0.dp),
          colors = ButtonDefaults.buttonColors(
            containerColor = getButtonColor(getSelectedParty(segmentState) == "Republican"),
          ),
          contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        ) {
          republicansLabel(segmentState)
        }
        VerticalDivider(
          thickness = 1.dp,
          color = MaterialTheme.colorScheme.outlineVariant,
        )
        Button(
          onClick = { selectIndependents(segmentState) },
          modifier = Modifier
            .weight(0.5f)
            .height(30.dp),
          shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
          colors = ButtonDefaults.buttonColors(
            containerColor = getButtonColor(getSelectedParty(segmentState) == "Independent"),
          ),
          contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        ) {
          // The "Third Party" label selects and matches the "Independent" value, so only
          // candidates whose party is exactly that string appear.
          thirdPartyLabel(segmentState)
        }
      }
    }
    val listState = rememberLazyListState()
    // The provider is remembered per list state so the fling behavior stays stable across
    // recompositions; flings settle aligned to an item rather than stopping between cards.
    val layoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(lazyListState = listState) }
    val flingBehavior = rememberSnapFlingBehavior(layoutInfoProvider)
    // Keep interests whose candidate belongs to the selected party, or all interests when no party is selected
    val candidates = interests.candidates
      .filter { interest ->
        interest is Interest && (if (getSelectedParty(segmentState).isNotEmpty()) interest.candidate?.party == getSelectedParty(segmentState) else true)
      }
    LazyRow(
      modifier = Modifier.fillMaxWidth(),
      state = listState,
      horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
      verticalAlignment = Alignment.CenterVertically,
      flingBehavior = flingBehavior,
    ) {
      addCandidateItems(interests = candidates, onInterestClick, multiplatformEnvironment)
    }
    HorizontalDivider(
      modifier = Modifier.padding(start = 14.dp, top = 4.dp, end = 14.dp, bottom = 8.dp),
      thickness = 1.dp,
      color = MaterialTheme.colorScheme.primaryContainer,
    )
  }
}

/**
 * The font and text color use the same equality test as the button's container color, so label and
 * background switch together.
 */
@Composable
private fun democratsLabel(segmentState: MutableState<String>) = Text(
  text = "Democrats",
  style = TextStyle(
    fontSize = 14.sp,
    fontFamily = getButtonFont(getSelectedParty(segmentState) == "Democrat"),
    color = getButtonTextColor(getSelectedParty(segmentState) == "Democrat"),
  ),
)

@Composable
private fun republicansLabel(segmentState: MutableState<String>) = Row {
  Text(
    text = "Republicans",
    style = TextStyle(
      fontSize = 14.sp,
      fontFamily = getButtonFont(getSelectedParty(segmentState) == "Republican"),
      color = getButtonTextColor(getSelectedParty(segmentState) == "Republican"),
    ),
  )
}

@Composable
private fun thirdPartyLabel(segmentState: MutableState<String>) = Row {
  Text(
    text = "Third Party",
    style = TextStyle(
      fontSize = 14.sp,
      fontFamily = getButtonFont(getSelectedParty(segmentState) == "Independent"),
      color = getButtonTextColor(getSelectedParty(segmentState) == "Independent"),
    ),
  )
}

/**
 * An empty segment means no party filter, so every Interest is shown.
 */
private fun createSegmentState(interests: CandidatesCarousel): MutableState<String> =
  mutableStateOf(interests.segment)

private fun getSelectedParty(segmentState: MutableState<String>) =
  segmentState.value

/**
 * Writing the value recomposes every composable that read it during composition.
 */
private fun setSelectedParty(segmentState: MutableState<String>, party: String) {
  segmentState.value = party
}

/**
 * These three strings are the only values the buttons store. They must match, case included, the
 * strings compared in the button colors, the labels and the party filter.
 */
private fun selectDemocrats(segmentState: MutableState<String>) = setSelectedParty(segmentState, "Democrat")

private fun selectRepublicans(segmentState: MutableState<String>) = setSelectedParty(segmentState, "Republican")

private fun selectIndependents(segmentState: MutableState<String>) = setSelectedParty(segmentState, "Independent")

/**
 * This takes List<Any?>, so entries that are not Interest, or that have no candidate, still occupy
 * an item position but draw nothing.
 */
private fun LazyListScope.addCandidateItems(
  interests: List<Any?>,
  onInterestClick: ((Interest) -> Unit)?,
  multiplatformEnvironment: MultiplatformEnvironment?,
) {
  itemsIndexed(
    items = interests,
  ) { index, item ->
    with((item as? Interest)?.candidate) {
      this?.let {
        CandidateCompose(
          Modifier
            .padding(start = if (index == 0) 14.dp else 0.dp, end = if (index == interests.size - 1) 14.dp else 0.dp)
            .clickable(
              onClick = { onInterestClick?.invoke(item as Interest) },
            ),
          it,
          multiplatformEnvironment,
        )
      }
    }
  }
}
