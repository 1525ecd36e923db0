package com.rennomex.event.compose

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.analysis.R as GroundR
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.model.Ownership
import com.rennomex.event.model.OwnershipPart
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Composable function to display the ownership breakdown of a story source.
 * It presents a pie chart showing the percentage share of different ownership entities
 * followed by a detailed list of those entities. Selecting an entity in the pie chart
 * or the list will highlight it and display its specific percentage in the center.
 *
 * @param ownershipPart The [OwnershipPart] data containing the list of [Ownership] entities.
 * @param eventActions Optional actions for the event screen (e.g., opening a source).
 * @param view Optional callback invoked when a row of the list is selected, with a screen index
 * and a vertical offset derived from the row's position.
 *
 * @note This composable uses `rememberSaveable` to preserve the user's selection
 * of ownership entities and the active pie chart slice across configuration changes.
 */
@Composable
fun StoryBreakdownOwnershipPartCompose(
  ownershipPart: OwnershipPart,
  eventActions: EventActions? = null,
  view: ((activeScreen: Int, y: Dp) -> Unit)? = null,
) {
  // Extract the list of ownership entities from the [ownershipPart] for easier access in the UI.
  val ownershipList = ownershipPart.list
  // Remember the text of the ownership entity currently selected by the user, ensuring the selection persists during recompositions.
  var selectedItem by rememberSaveable { mutableStateOf(ownershipList.first().text) }
  // Remember the index of the selected pie slice to correctly display the associated percentage, surviving configuration changes.
  var selectedItemIndex by rememberSaveable {
    // indexOfLast picks the last entry whose text matches, so if two entities share a text the
    // slice index points at the later one while every row with that text shows as selected. The
    // initializer runs only on first composition; a restored state keeps the saved index even if
    // the list changed.
    mutableIntStateOf(ownershipList.indexOfLast { it.text == selectedItem })
  }

  // The bottom padding is zero, so spacing below the last row is left to the caller.
  Column(
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top,
    modifier =
      Modifier
        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
        .fillMaxWidth(),
  ) {
    // The pie chart and the centre labels share this Box, and centre alignment stacks the labels
    // over the middle of the 250.dp chart.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
      // The chart reports the clicked entity's text, not its index, so the index is looked up
      // again here.
      OwnershipPieChartCompose(
        modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
        charts = ownershipList,
        chartSize = 250.dp,
        selectedIndex = selectedItemIndex, // Use the persisted index
        expandSection = { clickedText ->
          selectedItem = clickedText // Update the persisted selected text
          selectedItemIndex = ownershipList.indexOfLast { it.text == clickedText }
        },
      )
      // Show percentage in center using the persisted index
      if (selectedItemIndex != -1) {
        // This block only draws when the index is valid; -1 means the saved text matches no entity
        // in the current list.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
          // For example, a percent of 40 renders as "40%".
          Text(
            text = "${ownershipList[selectedItemIndex].percent}%",
            style =
              TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 42.sp,
                fontWeight = FontWeight(800),
                fontFamily = FontFamily(Font(GroundR.font.universal_sans_800)),
                textAlign = TextAlign.Center,
              ),
          )
          // The entity text appears under the percentage, so long names wrap inside the chart's
          // centre.
          Text(
            text = ownershipList[selectedItemIndex].text,
            style =
              TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(GroundR.font.universal_sans_680)),
                textAlign = TextAlign.Center,
              ),
          )
        }
      }
    }
    // Each row's index gives the offset passed to view: 361 + 29 * index dp, so the third row
    // (index 2) reports 419.dp, always with screen index 1.
    ownershipList.forEachIndexed { index, ownership ->
      OwnershipRow(
        ownership = ownership,
        expanded = ownership.text == selectedItem,
        openSource = { sourceId, interestId ->
          eventActions?.openSourceFromBreakDown(sourceId, interestId)
        },
        collapseIconClicked = { clickedText ->
          selectedItem = clickedText
          selectedItemIndex = ownershipList.indexOfLast { it.text == selectedItem }
          view?.invoke(1, (361 + 29 * index).dp)
        },
      )
    }
  }
}

/**
 * Preview function for [StoryBreakdownOwnershipPartCompose] in light and dark mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun StoryBreakdownOwnershipPartComposePreview() {
  // The theme is given no content, so this preview shows only the themed background and never
  // calls StoryBreakdownOwnershipPartCompose.
  GroundKmpAppTheme { }
}
