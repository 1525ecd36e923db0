/*
 * Renders Compose previews of Last24 screen pieces from fixed sample data. The surface preview
 * wraps the story preview in a Surface painted with the page background colour. The other previews
 * build a briefing or story and pass no-op callbacks, so tapping anything in a preview does
 * nothing. The small private composables draw icons, a spinner and labels, and most of them take
 * the same text colour token from groundColors. No state is shared between the previews: each one
 * builds its own data on every composition.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.domain.briefing.Last24Briefing
import com.rennomex.multiplatform.ui.domain.briefing.Last24Paragraph
import com.rennomex.multiplatform.ui.domain.briefing.Last24RelatedStorySection
import com.rennomex.multiplatform.ui.domain.briefing.Last24Story
import com.rennomex.multiplatform.ui.domain.briefing.Last24StorySection

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.last24_back
import obdebex.ground_multiplatform.generated.resources.last24_share_briefing
import obdebex.ground_multiplatform.generated.resources.not_now

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The Surface supplies the page background colour, and the story preview is drawn on top of it.
 */
@Preview
@Composable
private fun surfacePreview() {
    Surface(color = MaterialTheme.groundColors.backgrounds_page_primary) { storyComposePreview() }
}

@Preview
@Composable
private fun briefingPreview() {
    // storyCount is passed as its own value, apart from the stories list, which is empty here. The
    // only trailing section has a title and an empty stories list.
    val briefing =
        Last24Briefing(
            id = "digest-id",
            title = "The Last 24",
            leanLabelText = "6 hours ago",
            storyCount = 7,
            shareUrl = "https://briefing.example",
            stories = persistentListOf(),
            trailingSections =
                persistentListOf(
                    Last24RelatedStorySection(title = "More top stories", stories = persistentListOf())
                ),
        )
    // All five callbacks are empty lambdas, and blindspotsState is null. rememberLazyListState
    // keeps one list state across recompositions of this preview.
    Last24Content(
        briefing = briefing,
        onBack = {},
        onShareBriefing = {},
        onShareStory = {},
        onBlindspotsPrimaryActionClick = {},
        onBlindspotsDismiss = {},
        listState = rememberLazyListState(),
        blindspotsState = null,
    )
}

@Preview
@Composable
private fun storyPreview() {
    // Every nullable field is null, isRemoved is false and sections is empty, so the footer gets a
    // story with no optional content.
    val story =
        Last24Story(
            id = "story-id",
            headline = "Story headline",
            hero = null,
            perspectivePills = null,
            ownershipDisclaimer = null,
            isRemoved = false,
            marketDonutData = null,
            imageAttribution = null,
            sections = persistentListOf(),
        )
    // The modifier adds 16dp of padding on the left and right and 24dp on the top and bottom
    // around the footer.
    Last24StoryFooter(
        story = story,
        onCompareClick = {},
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
    )
}

@Composable
private fun backIcon() {
    // The back arrow is drawn at 20dp. Its content description comes from a string resource, so
    // screen readers announce it, while the share icon below is silent.
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
        contentDescription = stringResource(Res.string.last24_back),
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
}

@Composable
private fun shareIcon() {
    // No size modifier is set, so the Material3 Icon uses its default size of 24dp.
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_share_android_v1),
        contentDescription = null, // Decorative.
        tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
    )
}

@Composable
private fun loadingIndicator() {
    // The Box centres the 16dp spinner inside whatever space its parent gives it.
    Box(contentAlignment = Alignment.Center) {
        // The 2dp stroke and the text colour token make the spinner match the surrounding labels.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            strokeWidth = 2.dp,
        )
    }
}

/**
 * The RowScope receiver means this can only be called inside a Row or another RowScope content
 * block.
 */
@Composable
private fun RowScope.notNowText() {
    Text(
        text = stringResource(Res.string.not_now),
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        style = MaterialTheme.groundTypography.labelMd,
    )
}

@Composable
private fun dragHandle() {
    // This draws the Material3 bottom sheet's default drag handle, with no changes.
    BottomSheetDefaults.DragHandle()
}

@Composable
private fun RowScope.shareBriefingContent() {
    // The colour is not set here, so the text takes whatever content colour the enclosing
    // component provides.
    Text(
        text = stringResource(Res.string.last24_share_briefing),
        style = MaterialTheme.groundTypography.labelMd,
    )
    // A 4dp gap separates the label from the 14dp share icon that follows in the same row.
    Spacer(Modifier.width(4.dp))
    // The content description is null because the text beside it already names the action.
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_share_android_v1),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
    )
}

@Composable
private fun storyComposePreview() {
    // The story has no hero image, so it holds only two text sections. The first section has no
    // heading and the second has one, so both heading cases are shown. Each section holds one
    // paragraph with charts set to null and an empty list as its third argument.
    val storyState =
        Last24Story(
            id = "no-media",
            headline = "UN warns of ethnic cleansing in Gaza and West Bank",
            hero = null, // Text-only story, no hero image.
            perspectivePills = null,
            ownershipDisclaimer = null,
            marketDonutData = null,
            isRemoved = false,
            imageAttribution = null,
            sections =
                persistentListOf(
                    Last24StorySection(
                        heading = null,
                        label = null,
                        paragraphs =
                            persistentListOf(
                                Last24Paragraph(
                                    text =
                                        "The UN human rights office warned that Israeli military operations in Gaza and the West Bank bear the hallmarks of " +
                                            "ethnic cleansing, citing systematic displacement and destruction of civilian infrastructure. One of the most " +
                                            "direct assessments issued by a UN body since the conflict began.",
                                    charts = null,
                                    persistentListOf(),
                                ),
                            ),
                    ),
                    Last24StorySection(
                        heading = "Where sources agree and disagree",
                        label = null,
                        paragraphs =
                            persistentListOf(
                                Last24Paragraph(
                                    text =
                                        "Israeli-aligned and US conservative outlets frame this as politicized UN overreach. International and Arab-world " +
                                            "coverage treats it as authoritative documentation of catastrophe. Almost no outlet from either camp surfaces that " +
                                            "the same UN report also documents Hamas-linked violations — making it bilateral, not unilateral.",
                                    charts = null,
                                    persistentListOf(),
                                ),
                            ),
                    ),
                ),
        )
    // The arguments are positional, so their order must match the declaration of
    // Last24StoryCompose. The three lambdas do nothing.
    Last24StoryCompose(1, storyState, {}, {}, {}, null, true)
}
