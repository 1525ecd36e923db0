/*
 * Renders a story's ground summary from GroundSummaryV1Ui and keeps no state of its own. The
 * caller holds the expanded flag and flips it through onExpandClick. Each tap is handed out
 * through a callback. GroundSummaryV1 chooses what to show, and every section, including the
 * going-deeper one, goes through GroundSummarySectionV1, which draws either the rich body or a
 * locked button.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.GroundSummarySectionV1Ui
import com.rennomex.multiplatform.ui.viewmodel.GroundSummaryV1Ui
import com.rennomex.multiplatform.ui.viewmodel.PerspectivesV1Ui
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_feedback
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_locked
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_perspectives
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_show_earlier_events
import obdebex.ground_multiplatform.generated.resources.ground_summary_v1_summary_by
import org.jetbrains.compose.resources.stringResource

/**
 * The story's ground summary. Collapsed, an expandable summary shows its first section and opens
 * fully when tapped; expanded, it adds the going-deeper section, the perspectives and the way to
 * the earlier events. Who wrote the summary and the feedback link close it.
 */
@Composable
fun GroundSummaryV1(
    ground: GroundSummaryV1Ui,
    perspectives: PerspectivesV1Ui?,
    expanded: Boolean,
    onExpandClick: () -> Unit,
    onOpenEarlierEvents: () -> Unit,
    onOpenPerspective: (String) -> Unit,
    onOpenFeedback: () -> Unit,
    onOpenRichLink: (String) -> Unit,
    onOpenSummaryBy: (String) -> Unit,
    onOpenLocked: (StoryRoomRequiredTier) -> Unit,
    modifier: Modifier = Modifier,
    headerContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    onPerspectiveSection: ((String, String) -> Unit)? = null,
    applyWidthLayoutModifier: Boolean = false,
) {
    // A summary that cannot expand is never collapsed: with canExpand false, every part is shown
    // whatever expanded says.
    val collapsed = ground.canExpand && !expanded
    // While collapsed the whole column is clickable and any tap expands it, while inner clickables
    // such as the summary-by text still take their own taps. Once expanded, the click modifier is
    // dropped.
    Column(
        modifier = modifier
            .then(if (applyWidthLayoutModifier) Modifier.fillMaxWidth() else Modifier)
            .then(if (collapsed) Modifier.clickable(onClick = onExpandClick) else Modifier),
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        // The header comes first in both states, above the sections.
        headerContent?.invoke()
        // Collapsed, only the first section is kept: three sections give one, and an empty list
        // gives none.
        val sections = if (collapsed) ground.sections.take(1) else ground.sections
        sections.forEach { section -> GroundSummarySectionV1(section, onOpenRichLink, onOpenLocked) }
        if (!collapsed) {
            // The going-deeper section uses the same section renderer, so it can be locked too.
            ground.goingDeeper?.let { section -> GroundSummarySectionV1(section, onOpenRichLink, onOpenLocked) }
            perspectives?.let { ui ->
                val perspectiveModifier = if (onPerspectiveSection == null) {
                    // With no onPerspectiveSection the carousel gets a plain modifier and no
                    // impression tracking.
                    Modifier
                } else {
                    // A blank title falls back to the localized default and is passed on as the
                    // tracked section's title.
                    val title = ui.title.ifBlank { stringResource(Res.string.ground_summary_v1_perspectives) }
                    // The callback lambda is remembered with the callback and the title as keys,
                    // so the tracking modifier sees the same lambda until either of them changes.
                    Modifier.trackStorySectionImpression(
                        "perspectives",
                        remember(onPerspectiveSection, title) { { onPerspectiveSection("Perspectives", title) } },
                    )
                }
                PerspectivesCarouselV1(ui, onOpenPerspective, onOpenLocked, perspectiveModifier)
            }
            // The timeline is only a presence check, and onOpenEarlierEvents receives no argument.
            if (ground.timeline != null) {
                TextButton(onClick = onOpenEarlierEvents) {
                    Text(stringResource(Res.string.ground_summary_v1_show_earlier_events))
                }
            }
        }
        // The resource text is trimmed before one space and the author are appended, so trailing
        // whitespace in the resource cannot double the gap. This line is shown in both states.
        Text(
            text = stringResource(Res.string.ground_summary_v1_summary_by).trim() + " " + ground.summaryBy,
            modifier = Modifier.clickable { onOpenSummaryBy(ground.summaryBy) },
            style = MaterialTheme.groundTypography.bodySubtextBold,
            color = MaterialTheme.groundColors.typography_normal_text_normal_high,
        )
        // The feedback button is shown only when feedbackUrl is set, but the URL itself is not
        // passed to onOpenFeedback.
        if (ground.feedbackUrl != null) {
            TextButton(onClick = onOpenFeedback) { Text(stringResource(Res.string.ground_summary_v1_feedback)) }
        }
        // The bottom content is always last, after the feedback button.
        bottomContent?.invoke()
    }
}

/** A section's title and text; a locked section shows what opens it instead. */
@Composable
private fun GroundSummarySectionV1(
    section: GroundSummarySectionV1Ui,
    onOpenRichLink: (String) -> Unit,
    onOpenLocked: (StoryRoomRequiredTier) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        section.title?.let { title ->
            Text(
                text = title,
                style = MaterialTheme.groundTypography.sectionTitleSm,
                color = MaterialTheme.groundColors.typography_titles_titles_normal,
            )
        }
        // A locked section shows no body at all, only the button naming what unlocks it.
        if (section.locked) {
            val tier = section.requiredTier
            // With no required tier the button is disabled and its click does nothing.
            TextButton(onClick = { tier?.let(onOpenLocked) }, enabled = tier != null) {
                // A null title and a null tier are both formatted as empty strings.
                Text(stringResource(Res.string.ground_summary_v1_locked, section.title.orEmpty(), tier?.routeTier.orEmpty()))
            }
        } else {
            // Taps on text without a link are dropped, and only non-null links reach
            // onOpenRichLink.
            GroundRichTextListV1(section.body, { link -> link?.let(onOpenRichLink) }, {})
        }
    }
}
