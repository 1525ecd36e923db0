/*
 * Renders one factuality breakdown. It shows a heading, then a chart of the buckets that have a
 * positive share, with a centred label for the chosen bucket. Below that come up to five bucket
 * headers, and each can open a wrapped row of source entries. One saved selection drives the
 * chart's selected slice, the centre label and which bucket is expanded; it is held as a bucket
 * type plus that type's position in the filtered section list. Selection can change from a chart
 * slice or from a bucket header, and both paths must update the type and the index together.
 * Bucket opens and source taps are reported upward through the optional callbacks, which are
 * skipped when null.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.type.FactualityBucketType
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.FactualityPart

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font

/**
 * The only local state is the two saved values below, and everything else comes from
 * factualityBreakdownRow. With the default null callbacks, tapping a bucket header still changes
 * the local selection, but nothing is reported upward and source taps have no effect.
 */
@Composable
fun StoryBreakdownFactualityPartCompose(
    factualityBreakdownRow: FactualityPart,
    multiplatformEnvironment: MultiplatformEnvironment? = null,
    onSourceAction: ((SourceAction) -> Unit)? = null,
    onSectionToggle: ((Int, Dp) -> Unit)? = null,
) {
    // Built in ascending order, very low first, then filtered to positive shares, so an index here
    // is a position in the chart, not a fixed bucket slot. Example: shares of very low 0, low 10,
    // mixed 20, high 30 and very high 40 give [low, mixed, high, veryHigh], with high at index 2.
    // The list is rebuilt on every composition from the row.
    val sections = listOf(
        factualityBreakdownRow.veryLowSection,
        factualityBreakdownRow.lowSection,
        factualityBreakdownRow.mixedSection,
        factualityBreakdownRow.highSection,
        factualityBreakdownRow.veryHighSection,
    ).filter { section -> section.percentage > 0 }
    
    // Select the first section that isn't collapsed
    var selectedBucketType by rememberSaveable(factualityBreakdownRow) {
        // Saved state keeps the selection across configuration changes. The initializer runs again
        // when factualityBreakdownRow changes, so a new row reselects. When every section
        // is collapsed, or none has a positive percentage, this is null and no bucket list starts
        // expanded.
        mutableStateOf(sections.firstOrNull { section -> !section.collapsed }?.type)
    }
    
    // Initialize selected index based on selected type
    var selectedIndex by rememberSaveable(factualityBreakdownRow) {
        // Resolves the saved type to its position in sections. The result is -1 when the type is
        // null or when that bucket was filtered out for a zero share. In the example above, with
        // low and mixed collapsed, the first pick is HIGH, so the index starts at 2.
        mutableIntStateOf(sections.indexOfLast { section -> section.type == selectedBucketType })
    }
    
    // Function to handle bucket selection
    val onBucketSelected = { bucketType: FactualityBucketType ->
        selectedBucketType = bucketType
        selectedIndex = sections.indexOfLast { section -> section.type == selectedBucketType }
    }

    // Heading, chart box and bucket list stack top to bottom inside 16 dp side padding.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = factualityBreakdownRow.text,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                ),
            )
        }

        // The chart's slice callback goes through onBucketSelected, which sets both the type and
        // the index but never calls onSectionToggle. The bucket headers below do call it. The
        // centre label is drawn in the same Box, so it overlays the chart.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The chart draws its first slice from 12 o'clock.
            FactualityPieChartCompose(
                modifier = Modifier.padding(top = 32.dp, bottom = 16.dp),
                list = sections,
                strokeWidth = 30.dp,
                initialSelectedIndex = selectedIndex,
                onSliceSelected = onBucketSelected
            )
            
            // Both bounds are checked because the index is saved state while sections is rebuilt
            // each composition. A value of -1 hides the centre label entirely; that happens when
            // nothing is selected or when a zero-share bucket was chosen from its header.
            if (selectedIndex != -1 && selectedIndex <= sections.size - 1) {
                val selectedSection = sections[selectedIndex]
                
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // toInt drops any fraction rather than rounding, so a share of 33.7 shows as
                    // 33%.
                    Text(
                        text = "${selectedSection.percentage.toInt()}%",
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 42.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = FontFamily(Font(Res.font.sohne)),
                            textAlign = TextAlign.Center
                        )
                    )

                    // The section title and the word Factuality are placed on two centred lines.
                    Text(
                        text = "${selectedSection.title}\nFactuality",
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }

        // Very High Bucket
        factualityBreakdownRow.veryHigh?.let { veryHighSources ->
            FactualitySectionCompose(
                type = factualityBreakdownRow.veryHighSection.type,
                name = factualityBreakdownRow.veryHighSection.title,
                sharePercent = factualityBreakdownRow.veryHighSection.percentage.toInt(),
                expanded = selectedBucketType == FactualityBucketType.VERY_HIGH,
                onClick = {
                    if (selectedBucketType != FactualityBucketType.VERY_HIGH) {
                        // The guard makes a tap on the already open bucket do nothing, so a header
                        // cannot collapse its own bucket. Expansion compares against the single
                        // saved type, so at most one bucket is open at a time.
                        selectedBucketType = FactualityBucketType.VERY_HIGH
                        // The index is looked up again so the chart and centre label follow the
                        // header. If very high has a zero share it is absent from sections, this
                        // yields -1, and the centre label disappears while the source row still
                        // opens.
                        selectedIndex = sections.indexOfLast { section -> section.type == FactualityBucketType.VERY_HIGH }
                        // Fires only when the selection actually changes. The first argument is
                        // always 2, and the three upper buckets pass 385 dp.
                        onSectionToggle?.invoke(2, 385.dp)
                    }
                }
            )

            // The source row needs both a non-empty list and this bucket being the selected one.
            // With an empty list only the header shows, and it can still be selected.
            if (veryHighSources.isNotEmpty() && selectedBucketType == FactualityBucketType.VERY_HIGH) {
                FlowRow(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each entry sends its own source wrapped in BreakdownSourceAction; when
                    // onSourceAction is null the tap does nothing.
                    veryHighSources.forEach { source ->
                        FactualityInterest(
                            label = source.name,
                            imageUrl = source.icon,
                            interestId = source.interestId,
                            environment = multiplatformEnvironment,
                            onClick = {
                                onSourceAction?.invoke(SourceAction.BreakdownSourceAction(source = source))
                            }
                        )
                    }
                }
            }
        }

        // High Bucket
        factualityBreakdownRow.high?.let { highSources ->
            FactualitySectionCompose(
                type = factualityBreakdownRow.highSection.type,
                name = factualityBreakdownRow.highSection.title,
                sharePercent = factualityBreakdownRow.highSection.percentage.toInt(),
                expanded = selectedBucketType == FactualityBucketType.HIGH,
                onClick = {
                    if (selectedBucketType != FactualityBucketType.HIGH) {
                        // Same sequence as the very high header: select only on change, recompute
                        // the chart index from sections, then report.
                        selectedBucketType = FactualityBucketType.HIGH
                        selectedIndex = sections.indexOfLast { section -> section.type == FactualityBucketType.HIGH }
                        onSectionToggle?.invoke(2, 385.dp)
                    }
                }
            )

            // Shown only for a non-empty high list while HIGH is the saved type.
            if (highSources.isNotEmpty() && selectedBucketType == FactualityBucketType.HIGH) {
                FlowRow(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    highSources.forEach { source ->
                        FactualityInterest(
                            label = source.name,
                            imageUrl = source.icon,
                            interestId = source.interestId,
                            environment = multiplatformEnvironment,
                            onClick = { sourceKey ->
                                onSourceAction?.invoke(SourceAction.BreakdownSourceAction(source = source))
                            }
                        )
                    }
                }
            }
        }

        // Mixed, low and very low are gated by a null check instead of let, and afterwards read
        // their list straight from the row. Otherwise they follow the same select, reindex and
        // report steps as the two buckets above.
        if (factualityBreakdownRow.mixed != null) {
            FactualitySectionCompose(
                type = factualityBreakdownRow.mixedSection.type,
                name = factualityBreakdownRow.mixedSection.title,
                sharePercent = factualityBreakdownRow.mixedSection.percentage.toInt(),
                expanded = selectedBucketType == FactualityBucketType.MIXED,
                onClick = {
                    if (selectedBucketType != FactualityBucketType.MIXED) {
                        selectedBucketType = FactualityBucketType.MIXED
                        // Returns -1 when mixed has a zero share, which hides the centre label
                        // while the header still expands.
                        selectedIndex = sections.indexOfLast { section -> section.type == FactualityBucketType.MIXED }
                        onSectionToggle?.invoke(2, 385.dp)
                    }
                }
            )

            // With mixed selected but its list empty, the header is marked expanded yet no source
            // row appears.
            if (factualityBreakdownRow.mixed.isNotEmpty() && selectedBucketType == FactualityBucketType.MIXED) {
                FlowRow(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    factualityBreakdownRow.mixed.forEach { source ->
                        FactualityInterest(
                            label = source.name,
                            imageUrl = source.icon,
                            interestId = source.interestId,
                            environment = multiplatformEnvironment,
                            onClick = { sourceKey ->
                                onSourceAction?.invoke(SourceAction.BreakdownSourceAction(source = source))
                            }
                        )
                    }
                }
            }
        }

        // Low is shown whenever its list is non-null, even with a zero share that keeps it out of
        // the chart.
        if (factualityBreakdownRow.low != null) {
            FactualitySectionCompose(
                type = factualityBreakdownRow.lowSection.type,
                name = factualityBreakdownRow.lowSection.title,
                sharePercent = factualityBreakdownRow.lowSection.percentage.toInt(),
                expanded = selectedBucketType == FactualityBucketType.LOW,
                onClick = {
                    if (selectedBucketType != FactualityBucketType.LOW) {
                        selectedBucketType = FactualityBucketType.LOW
                        selectedIndex = sections.indexOfLast { section -> section.type == FactualityBucketType.LOW }
                        // Low and very low report 405 dp where the upper three report 385 dp; the
                        // first argument stays 2.
                        onSectionToggle?.invoke(2, 405.dp)
                    }
                }
            )

            if (factualityBreakdownRow.low.isNotEmpty() && selectedBucketType == FactualityBucketType.LOW) {
                FlowRow(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    factualityBreakdownRow.low.forEach { source ->
                        FactualityInterest(
                            label = source.name,
                            imageUrl = source.icon,
                            interestId = source.interestId,
                            environment = multiplatformEnvironment,
                            onClick = { sourceKey ->
                                onSourceAction?.invoke(SourceAction.BreakdownSourceAction(source = source))
                            }
                        )
                    }
                }
            }
        }

        // Very low is placed last on screen although it is first in sections. The header list
        // therefore runs in the reverse of the order sections is built in, which is the order
        // passed to the chart.
        if (factualityBreakdownRow.veryLow != null) {
            FactualitySectionCompose(
                type = factualityBreakdownRow.veryLowSection.type,
                name = factualityBreakdownRow.veryLowSection.title,
                sharePercent = factualityBreakdownRow.veryLowSection.percentage.toInt(),
                expanded = selectedBucketType == FactualityBucketType.VERY_LOW,
                onClick = {
                    if (selectedBucketType != FactualityBucketType.VERY_LOW) {
                        selectedBucketType = FactualityBucketType.VERY_LOW
                        selectedIndex = sections.indexOfLast { section -> section.type == FactualityBucketType.VERY_LOW }
                        // The same 405 dp as low, sent only when very low becomes newly selected.
                        onSectionToggle?.invoke(2, 405.dp)
                    }
                }
            )

            if (factualityBreakdownRow.veryLow.isNotEmpty() && selectedBucketType == FactualityBucketType.VERY_LOW) {
                FlowRow(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Entries keep the order of the row's veryLow list, and FlowRow wraps them
                    // onto new lines with 8 dp gaps.
                    factualityBreakdownRow.veryLow.forEach { source ->
                        FactualityInterest(
                            label = source.name,
                            imageUrl = source.icon,
                            interestId = source.interestId,
                            environment = multiplatformEnvironment,
                            onClick = { sourceKey ->
                                onSourceAction?.invoke(SourceAction.BreakdownSourceAction(source = source))
                            }
                        )
                    }
                }
            }
        }
    }
}
