/*
 * Shows one ownership breakdown: a donut chart of the part's entries with the selected entry's
 * percent and text centred over it, then one row per entry in which only the selected row is
 * expanded. The selection is stored as the entry's text, which survives recreation, and an index
 * is derived from that text. Tapping the chart or a row updates both values. Tapping a row also
 * asks the caller to scroll to tab 1 at an offset based on that row's position, and source clicks
 * are passed up wrapped in SourceAction.OwnerSourceAction.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.OwnerSource
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.domain.story.OwnershipPart
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font

@Composable
fun StoryBreakdownOwnershipPartCompose(
    part: OwnershipPart,
    onSourceAction: (SourceAction) -> Unit,
    onScrollRequested: ((tabIndex: Int, offset: Dp) -> Unit)? = null
) {
    // Starts on the first entry's text. Because first() throws on an empty list, part.list must
    // hold at least one entry.
    var selectedText by rememberSaveable {
        mutableStateOf(
            part.list
            .first()
            .text
        ) }

    // Recomputed when the list or the selected text changes. If several entries share a text,
    // indexOfLast picks the last of them. If the saved text is missing from a new list, the index
    // is -1.
    var selectedIndex by remember(part.list, selectedText) {
        mutableIntStateOf(part.list.indexOfLast { it.text == selectedText })
    }

    Column(modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // onSelect sets the index directly as well as the text, so the centre label matches
            // the tap on this same recomposition.
            OwnershipPieChartCompose(
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                ownerships = part.list,
                diameter = 250.dp,
                strokeWidth = 50.dp,
                selectedIndex = selectedIndex,
                onSelect = { text ->
                    selectedText = text
                    selectedIndex = part.list.indexOfLast { it.text == selectedText }
                }
            )
            // Skips the centre label when the index is -1, which keeps part.list[selectedIndex]
            // from going out of bounds.
            if (selectedIndex != -1) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "${part.list[selectedIndex].percent}%",
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 42.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = FontFamily(Font(Res.font.sohne)),
                            textAlign = TextAlign.Center,
                        )
                    )
                    Text(
                        text = part.list[selectedIndex].text,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
        }
        part.list.forEachIndexed { index: Int, ownership: Ownership ->
            val isSelected = selectedText == ownership.text

            OwnershipRow(
                ownership = ownership,
                expanded = isSelected,
                onSourceClick = { source: OwnerSource ->
                    onSourceAction(SourceAction.OwnerSourceAction(source))
                },
                onOwnershipClick = { text ->
                    selectedText = text
                    selectedIndex = part.list.indexOfLast { it.text == selectedText }
                    val tabIndex = 1
                    // height of owner source row is 29 dp
                    val rowHeight = 29.dp
                    val pieChartHeight = 361.dp
                    val offset = (index * rowHeight.value + pieChartHeight.value).dp
                    onScrollRequested?.invoke(tabIndex, offset)
                }
            )
        }
    }
}
