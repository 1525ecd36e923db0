/*
 * Renders a story's factuality breakdown, top to bottom: a heading, a pie chart of the factuality
 * buckets that have a positive share with the selected bucket's share and title drawn in its
 * middle, then one tappable section per bucket that has a source list. Two saved state values, the
 * selected bucket type and that bucket's index in the filtered list, are always written together.
 * The chart's selection callback writes them, and so does each section's click handler. The index
 * drives the chart highlight and the centre label, while the type decides which section shows its
 * source chips. Selecting a section also asks the caller to scroll through scrollTo, and tapping a
 * chip forwards the source's ids to the EventActions listener.
 */
package com.rennomex.event.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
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

import com.rennomex.analysis.compose.FactualityInterest
import com.rennomex.analysis.compose.FactualitySectionCompose
import com.rennomex.analysis.repository.FactualityBucketType
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.model.FactualityPart
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Both state values are keyed on factualityPart, so passing a different part drops the old
 * selection and recomputes it from the new data. The chart list runs from very low to very high,
 * while the sections below are laid out from very high down to very low.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StoryBreakdownFactualityPartCompose(
    factualityPart: FactualityPart,
    breakDownEventActions: EventActions? = null,
    scrollTo: ((progress: Int, delay: Dp) -> Unit)? = null,
) {
    // Only sections with a positive share are shown in the chart.
    val sections =
        listOf(
            factualityPart.veryLowSection,
            factualityPart.lowSection,
            factualityPart.mixedSection,
            factualityPart.highSection,
            factualityPart.veryHighSection,
        ).filter { it.percentage > 0.0 }

    // The starting selection is the first charted section whose collapsed flag is exactly false; a
    // null flag does not count. If no section qualifies, the type is null and nothing starts
    // selected.
    var selectedBucketType by rememberSaveable(factualityPart) {
        mutableStateOf(sections.firstOrNull { it.collapsed == false }?.type)
    }
    // Holds -1 when the type is null or is not in the filtered list. For example, with shares
    // veryLow 0, low 20, mixed 30, high 50 and veryHigh 0, the list is [low, mixed, high]; if
    // mixed starts uncollapsed, the type is MIXED and the index is 1.
    var selectedIndex by rememberSaveable(factualityPart) {
        mutableIntStateOf(sections.indexOfLast { it.type == selectedBucketType })
    }

    // Page content column with 16dp side margins; the heading, the chart and every bucket section
    // stack in it.
    Column(
        modifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Heading row that carries only the part's text.
        Row(
            modifier = Modifier.padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = factualityPart.text,
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    ),
            )
        }

        // The Box stacks the centre label on top of the chart, and both are centred horizontally.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The chart gets the filtered list and the highlighted index, so its slice positions
            // match the indexes used for the centre label. Its callback reports a bucket type
            // rather than a position.
            FactualityPieChartCompose(
                Modifier.padding(top = 32.dp, bottom = 16.dp),
                sections,
                270.dp,
                30.dp,
                selectedIndex,
                { type: FactualityBucketType ->
                    selectedBucketType = type
                    // The index is looked up again from the type instead of being taken from the
                    // chart, which keeps the type and the index pointing at the same bucket; if
                    // the type is not in the list, the index becomes -1.
                    selectedIndex = sections.indexOfLast { it.type == selectedBucketType }
                },
            )
            // The selected slice's share and title are drawn in the middle of the chart.
            if (selectedIndex != -1) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // toInt truncates rather than rounds, so a share of 49.9 is shown as 49%.
                    Text(
                        text = "${sections[selectedIndex].percentage.toInt()}%",
                        style =
                            TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 42.sp,
                                fontWeight = FontWeight(800),
                                fontFamily = FontFamily(Font(com.rennomex.analysis.R.font.universal_sans_800)),
                                textAlign = TextAlign.Center,
                            ),
                    )
                    // Puts the bucket title on the first line and the word Factuality on the
                    // second.
                    Text(
                        text = "${sections[selectedIndex].title}\nFactuality",
                        style =
                            TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(Font(com.rennomex.analysis.R.font.universal_sans_680)),
                                textAlign = TextAlign.Center,
                            ),
                    )
                }
            }
        }

        // A section is drawn whenever its source list is non-null, and its header data comes from
        // veryHighSection even when that share is 0. Such a section is missing from the chart, so
        // selecting it sets the index to -1 and the centre label disappears.
        factualityPart.veryHigh?.let { veryHigh ->
            FactualitySectionCompose(
                factualityPart.veryHighSection.type,
                factualityPart.veryHighSection.title,
                factualityPart.veryHighSection.percentage.toInt(),
                selectedBucketType == FactualityBucketType.VERY_HIGH,
                {
                    // Tapping the section that is already selected does nothing: it does not
                    // collapse and it does not scroll again. Selection therefore only moves to
                    // another bucket.
                    if (selectedBucketType != FactualityBucketType.VERY_HIGH) {
                        selectedBucketType = FactualityBucketType.VERY_HIGH
                        selectedIndex =
                            sections.indexOfLast { it.type == FactualityBucketType.VERY_HIGH }
                        // Passes 1 and 385.dp to the caller's scroll callback; the low and very
                        // low sections pass 405.dp instead.
                        scrollTo?.invoke(1, 385.dp)
                    }
                },
            )

            // Source chips show only for the selected bucket, and only when it has at least one
            // source, so at most one section is expanded at a time.
            if (veryHigh.isNotEmpty() == true && selectedBucketType == FactualityBucketType.VERY_HIGH) {
                FlowRow(
                    modifier =
                        Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each chip hands both the entry's id and its interestId to the listener. When
                    // no listener was passed, the tap is ignored.
                    veryHigh.forEach { interest ->
                        FactualityInterest(
                            interest.name,
                            interest.icon,
                            interest.interestId,
                            {
                                breakDownEventActions?.openSourceFromBreakDown(interest.id, interest.interestId)
                            },
                        )
                    }
                }
            }
        }

        // Same pattern as the very high section, keyed on HIGH and built from highSection.
        factualityPart.high?.let { high ->
            FactualitySectionCompose(
                factualityPart.highSection.type,
                factualityPart.highSection.title,
                factualityPart.highSection.percentage.toInt(),
                selectedBucketType == FactualityBucketType.HIGH,
                {
                    // Ignores a repeat tap on the selected HIGH section; any other tap moves both
                    // the type and the index to HIGH.
                    if (selectedBucketType != FactualityBucketType.HIGH) {
                        selectedBucketType = FactualityBucketType.HIGH
                        selectedIndex =
                            sections.indexOfLast { it.type == FactualityBucketType.HIGH }
                        scrollTo?.invoke(1, 385.dp)
                    }
                },
            )

            // Chips for HIGH follow the same gate: the bucket must be selected and its list must
            // be non-empty.
            if (high.isNotEmpty() && selectedBucketType == FactualityBucketType.HIGH) {
                FlowRow(
                    modifier =
                        Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    high.forEach { interest ->
                        FactualityInterest(
                            interest.name,
                            interest.icon,
                            interest.interestId,
                            {
                                breakDownEventActions?.openSourceFromBreakDown(interest.id, interest.interestId)
                            },
                        )
                    }
                }
            }
        }

        // Same pattern for the mixed bucket, keyed on MIXED and built from mixedSection.
        factualityPart.mixed?.let { mixed ->
            FactualitySectionCompose(
                factualityPart.mixedSection.type,
                factualityPart.mixedSection.title,
                factualityPart.mixedSection.percentage.toInt(),
                selectedBucketType == FactualityBucketType.MIXED,
                {
                    // Ignores a repeat tap on the selected MIXED section; otherwise it selects
                    // MIXED, updates the chart index and requests the 385.dp scroll.
                    if (selectedBucketType != FactualityBucketType.MIXED) {
                        selectedBucketType = FactualityBucketType.MIXED
                        selectedIndex =
                            sections.indexOfLast { it.type == FactualityBucketType.MIXED }
                        scrollTo?.invoke(1, 385.dp)
                    }
                },
            )

            // The same gate as the other buckets, but it reads the list through
            // factualityPart.mixed rather than through the bound value.
            if (factualityPart.mixed?.isNotEmpty() == true && selectedBucketType == FactualityBucketType.MIXED) {
                FlowRow(
                    modifier =
                        Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    mixed.forEach { interest ->
                        FactualityInterest(
                            interest.name,
                            interest.icon,
                            interest.interestId,
                            {
                                breakDownEventActions?.openSourceFromBreakDown(interest.id, interest.interestId)
                            },
                        )
                    }
                }
            }
        }

        // Same pattern for the low bucket, keyed on LOW and built from lowSection.
        factualityPart.low?.let { low ->
            FactualitySectionCompose(
                factualityPart.lowSection.type,
                factualityPart.lowSection.title,
                factualityPart.lowSection.percentage.toInt(),
                selectedBucketType == FactualityBucketType.LOW,
                {
                    // Ignores a repeat tap on the selected LOW section; otherwise it selects LOW
                    // and updates the chart index.
                    if (selectedBucketType != FactualityBucketType.LOW) {
                        selectedBucketType = FactualityBucketType.LOW
                        selectedIndex =
                            sections.indexOfLast { it.type == FactualityBucketType.LOW }
                        // The low and very low sections request the scroll with 405.dp rather than
                        // the 385.dp used by the buckets above them.
                        scrollTo?.invoke(1, 405.dp)
                    }
                },
            )

            // Chips for LOW appear only when LOW is selected and has at least one source.
            if (low.isNotEmpty() && selectedBucketType == FactualityBucketType.LOW) {
                FlowRow(
                    modifier =
                        Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    low.forEach { interest ->
                        FactualityInterest(
                            interest.name,
                            interest.icon,
                            interest.interestId,
                            {
                                breakDownEventActions?.openSourceFromBreakDown(interest.id, interest.interestId)
                            },
                        )
                    }
                }
            }
        }

        // The last section is the very low bucket, built from veryLowSection and keyed on
        // VERY_LOW.
        factualityPart.veryLow?.let { veryLow ->
            FactualitySectionCompose(
                factualityPart.veryLowSection.type,
                factualityPart.veryLowSection.title,
                factualityPart.veryLowSection.percentage.toInt(),
                selectedBucketType == FactualityBucketType.VERY_LOW,
                {
                    // Ignores a repeat tap on the selected VERY_LOW section; otherwise it selects
                    // VERY_LOW and updates the chart index.
                    if (selectedBucketType != FactualityBucketType.VERY_LOW) {
                        selectedBucketType = FactualityBucketType.VERY_LOW
                        selectedIndex =
                            sections.indexOfLast { it.type == FactualityBucketType.VERY_LOW }
                        scrollTo?.invoke(1, 405.dp)
                    }
                },
            )

            // Chips for VERY_LOW follow the same non-empty and selected gate.
            if (veryLow.isNotEmpty() && selectedBucketType == FactualityBucketType.VERY_LOW) {
                FlowRow(
                    modifier =
                        Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    veryLow.forEach { interest ->
                        FactualityInterest(
                            interest.name,
                            interest.icon,
                            interest.interestId,
                            {
                                breakDownEventActions?.openSourceFromBreakDown(interest.id, interest.interestId)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Two previews, one in light mode and one in night mode with an explicit background of 0.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(backgroundColor = 0, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun StoryBreakdownFactualityPartComposePreview() {
    // The themed column is empty, so the previews show only the theme's background colour and
    // never call the breakdown composable.
    GroundKmpAppTheme {
        Column(
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
        ) {
        }
    }
}
