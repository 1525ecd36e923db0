/*
 * Turns a domain story into the card model the shared feed card expects, and renders that card
 * with callbacks that wrap the caller's handlers. The mapping copies story fields, turns blank
 * text into null, and asks toBiasCoverage for an optional coverage badge. toBiasCoverage takes a
 * Blindspot or polarized label from cardLabel or bias, then works out which side its icon shows
 * from biasFor or bias. Whether graphics show is decided through the environment's content
 * graphics helper; when they are hidden, the card's media action enables content for that story
 * and reports its id.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardItemV1
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BiasIconMeaning
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters

/**
 * Maps a domain [Story] to the [StoryCardV1] shape expected by [StoryCardItemV1], and
 * renders the shared card.
 */
@Composable
fun MapStoryCardV1(
    story: Story,
    environment: MultiplatformEnvironment?,
    section: String,
    entryPoint: String,
    onStoryClick: (StoryClickParameters) -> Unit,
    onStoryIdSelected: (String) -> Unit,
    onStoryCardClick: (Story) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With a null environment the helper is null, and isGraphicsEnabled receives that null.
    val graphicsHelper = environment?.contentGraphicsHelper
    val showGraphics = story.isGraphicsEnabled(graphicsHelper)
    val slim = story.toMapStoryCard()
    StoryCardItemV1(
        model = slim,
        onStoryClick = { _ ->
            onStoryClick(
                StoryClickParameters(
                    section,
                    entryPoint,
                    story.id,
                    story.sourceId,
                    story.title,
                    type = "EvRoom",
                    properties = hashMapOf("FeedPosition" to story.index),
                )
            )
        },
        onAction = { _ -> onStoryCardClick(story) },
        modifier = modifier,
        imageLoader = environment?.imageLoader,
        // StoryCardItemV1 hands these two on to the story image as its revealed flag and its
        // sensitive-content action.
        supportLineClamp = showGraphics,
        mediaBlockContent = if (showGraphics) null else {
            {
                // The content is enabled first, and only then is the id reported; with no helper,
                // only the id is reported.
                graphicsHelper?.setContentEnable(story.id)
                onStoryIdSelected(story.id)
            }
        },
    )
}

/**
 * Blank description and blank image URL become null so the card omits them.
 */
fun Story.toMapStoryCard(): StoryCardV1 =
    StoryCardV1(
        id = id,
        cardType = StoryCardTypeV1.ITEM,
        headline = title,
        dek = description.takeIf { it.isNotBlank() },
        imageUrl = imageUrl?.imageUrl?.takeIf { it.isNotBlank() },
        imageIsPlaceholder = imageUrl?.isPlaceholder == true,
        biasCoverage = toBiasCoverage(),
        biasChart = StoryBiasChartV1(
            left = left,
            center = center,
            right = right,
        ),
        sourceCount = sourceCount,
        timeAgoText = date,
        shareUrl = shareUrl,
        location = location,
        viewed = viewed,
    )

private fun Story.toBiasCoverage(): StoryBiasCoverageV1? {
    // cardLabel is tried before bias, each trimmed; the first that starts with "Blindspot" (any
    // case) or reads as POLARIZED wins, and with neither the card gets no coverage badge.
    val raw = sequenceOf(cardLabel, bias)
        .map { it.trim() }
        .firstOrNull { it.startsWith("Blindspot", ignoreCase = true) || it.biasIconMeaning() == BiasIconMeaning.POLARIZED }
        ?: return null
    // A polarized label keeps its meaning; any other label gets a side worked out from biasFor,
    // then bias.
    val meaning = when (raw.biasIconMeaning()) {
        BiasIconMeaning.POLARIZED -> BiasIconMeaning.POLARIZED
        else -> sequenceOf(biasFor.removePrefix("For the "), bias)
            .map { it.biasIconMeaning() }
            .mapNotNull {
                // Left-leaning meanings collapse to BLINDSPOT_LEFT and right-leaning ones to
                // BLINDSPOT_RIGHT; others map to null so the next candidate is tried, and if none
                // match, the raw label's own meaning is used. For example, "For the Right" is
                // looked up as "Right".
                when (it) {
                    BiasIconMeaning.BLINDSPOT_LEFT,
                    BiasIconMeaning.LEFT_BIAS,
                    BiasIconMeaning.MORE_LEFT,
                    -> BiasIconMeaning.BLINDSPOT_LEFT
                    BiasIconMeaning.BLINDSPOT_RIGHT,
                    BiasIconMeaning.RIGHT_BIAS,
                    BiasIconMeaning.MORE_RIGHT,
                    -> BiasIconMeaning.BLINDSPOT_RIGHT
                    else -> null
                }
            }
            .firstOrNull()
            ?: raw.biasIconMeaning()
    }
    // The statement is the trimmed label text that was chosen, not the resolved meaning.
    return StoryBiasCoverageV1(
        iconType = meaning.code,
        statement = raw,
    )
}

private fun String.biasIconMeaning(): BiasIconMeaning = BiasIconMeaning.getBiasIcon(this)
