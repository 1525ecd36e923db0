/*
 * Composable story and preview functions that render the ground-summary components with fixed
 * sample data and callbacks that do nothing. Each function wraps its content in a Column with the
 * theme background and a remembered scroll state, so tall content can scroll.
 * KeyImplicationsSectionStory stacks one section, a rich-text list and the disclaimer. The three
 * summary previews each render GroundSummaryV1, varying only the previewSummary arguments and the
 * isExpanded flag. The functions share no state, so they can be shown in any order.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextV1Ui
import com.rennomex.multiplatform.ui.viewmodel.GroundSummarySectionKind
import com.rennomex.multiplatform.ui.viewmodel.GroundSummarySectionV1Ui
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier
import kotlinx.collections.immutable.persistentListOf

@Composable
fun KeyImplicationsSectionStory() {
    // Modifier order matters here: background comes before verticalScroll, so it fills the visible
    // area. Padding comes after verticalScroll, so the 16dp and 32dp insets sit inside the
    // scrolled content and move with it. The section below is a KEY_IMPLICATIONS section with one
    // paragraph, showLinkIcon on and freeLevel set to PREMIUM, so it exercises the link icon
    // together with the premium tier.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Key Implications section with link icon
        GroundSummarySectionV1(
            section =
                GroundSummarySectionV1Ui(
                    id = "implications",
                    title = "Key Implications",
                    content =
                        persistentListOf(
                            GroundRichTextV1Ui(
                                text =
                                    "The case has triggered protests and public outrage over federal use of force, " +
                                        "raising questions about federal authority overriding local investigations. " +
                                        "The outcome could shape how ICE shootings are reviewed nationwide.",
                            ),
                        ),
                    kind = GroundSummarySectionKind.KEY_IMPLICATIONS,
                    showLinkIcon = true,
                    freeLevel = StoryRoomRequiredTier.PREMIUM,
                ),
            onLinkClick = {},
            onSourceClick = {},
            onUpgradeClick = {},
        )

        // Each of the three items sets a different iconType, "agree", "disagree" and "error", so
        // one list shows every icon variant the story covers. The section's own paragraph above
        // leaves iconType unset.
        val items =
            persistentListOf(
                GroundRichTextV1Ui(
                    text =
                        "Homeland Security personnel reiterate the necessity of thorough and proactive" +
                            " threat assessments to safeguard the well-being of law enforcement officers in potentially volatile" +
                            " situations.",
                    iconType = "agree",
                ),
                GroundRichTextV1Ui(
                    text =
                        "Homeland Security officials highlight the critical importance of ensuring " +
                            "officer safety protocols are strictly followed during all field operations to " +
                            "minimize potential risks.",
                    iconType = "disagree",
                ),
                GroundRichTextV1Ui(
                    text = "Almost no coverage examines the original child offense warrant",
                    iconType = "error",
                ),
            )
        // The agree and disagree handlers are empty, so tapping them in the story changes nothing.
        GroundRichTextListV1(
            items = items,
            onAgreeClick = {},
            onDisagreeClick = {},
        )

        // Arrangement.spacedBy(32.dp) puts 32dp between this disclaimer and the list, as it does
        // between all three children.
        GroundSummaryDisclaimerV1(
            onLinkClick = {},
        )
    }
}

@Composable
fun DefaultSummaryPreview() {
    // Unlike the story, this Column has no fillMaxWidth, so its width follows its content. Padding
    // of 16dp is applied on every side inside the scroll.
    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // previewSummary is called with its defaults and isExpanded is true, so this preview shows
        // the summary in its expanded state. The second argument is passed as null.
        GroundSummaryV1(
            previewSummary(),
            null,
            isExpanded = true,
            onExpandClick = {},
            onCollapseClick = {},
            onLinkClick = {},
            onShareClick = {},
            onCopyClick = {},
            onReportClick = {},
            onUpgradeClick = {},
        )
    }
}

@Composable
fun ExpandedSummaryPreview() {
    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This passes canExpand = true together with isExpanded = false, so the summary is marked
        // as expandable while being drawn in its not-expanded state.
        GroundSummaryV1(
            previewSummary(canExpand = true),
            null,
            isExpanded = false,
            onExpandClick = {},
            onCollapseClick = {},
            onLinkClick = {},
            onShareClick = {},
            onCopyClick = {},
            onReportClick = {},
            onUpgradeClick = {},
        )
    }
}

@Composable
fun CollapsedSummaryPreview() {
    Column(
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This passes goingDeeper = true with isExpanded = false. Apart from previewSummary's
        // arguments and the isExpanded flag, the setup matches the other two previews, so any
        // difference between them comes from those values alone.
        GroundSummaryV1(
            previewSummary(goingDeeper = true),
            null,
            isExpanded = false,
            onExpandClick = {},
            onCollapseClick = {},
            onLinkClick = {},
            onShareClick = {},
            onCopyClick = {},
            onReportClick = {},
            onUpgradeClick = {},
        )
    }
}
