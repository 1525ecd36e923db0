/*
 * Renders design previews of the story coverage badge: a plain list of bias tags, and story cards
 * built from four badge/chart pairs. The cards are shown in compact, standard and trending styles,
 * in light and dark themes, plus a single compact card at doubled font scale. The public preview
 * functions only choose the theme and style, then delegate to one of two private helpers. The card
 * helper swaps in an image preview handler so async images show a local placeholder, then lays the
 * shared card list out in a lazy column keyed by card id.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Density
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasCoverageV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCoverageBadge
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_ground_news_placeholder
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import unnamed.StoryCardPreviewStyle

@Preview
@Composable
fun StoryCoverageBadgePreview() {
    // The width is capped at 320dp before fillMaxSize, so the column fills at most 320dp.
    // Background comes before padding, so the page color also covers the 16dp and 64dp insets.
    Column(
        modifier = Modifier
            .widthIn(max = 320.dp)
            .fillMaxSize()
            .background(MaterialTheme.groundColors.backgrounds_page_primary)
            .padding(
                horizontal = 16.dp,
                vertical = 64.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each story's biasCoverage is drawn as a bare bias tag with no card around it, and the
        // tags are spaced 32dp apart.
        storyCards.forEach { story ->
            StoryBiasTagV1Compose(story.biasCoverage)
        }
    }
}


// One preview card per coverage badge, each with a bias chart matching the badge.
private val storyCoverageBadgeCards =
	listOf(
		StoryCoverageBadge.LEFT_ABSENT to StoryBiasChartV1(leftPercent = 5f, centerPercent = 10f, rightPercent = 85f),
		StoryCoverageBadge.RIGHT_HEAVY to StoryBiasChartV1(leftPercent = 15f, centerPercent = 15f, rightPercent = 70f),
		StoryCoverageBadge.LEFT_HEAVY to StoryBiasChartV1(leftPercent = 70f, centerPercent = 15f, rightPercent = 15f),
		StoryCoverageBadge.RIGHT_ABSENT to StoryBiasChartV1(leftPercent = 85f, centerPercent = 10f, rightPercent = 5f),
	).map { (badge, chart) ->
		FeedCardV1PreviewData.story(StoryCardTypeV1.ITEM).copy(
			id = "coverage-badge-${badge.name.lowercase()}",
			headline = "Lorem Ipsum Dolor sit Amet Consectetur eu Sagittis et Ornare Magna",
			dek = null,
			imageUrl = "coverage-badge-preview-placeholder",
			biasCoverage = StoryBiasCoverageV1("", "", badge),
			biasChart = chart,
			voteCount = 0,
			timeAgoText = "00 Hrs Ago",
		)
	}

@Preview
@Composable
fun StoryCoverageBadgeCompactDarkPreview() {
	// Only the theme and style differ between the card previews; all of them render the same four
	// coverage badge cards.
	StoryCoverageBadgeCardsPreview(
		darkTheme = true,
		style = StoryCardPreviewStyle.COMPACT,
	)
}

@Preview
@Composable
fun StoryCoverageBadgeCompactLightPreview() {
	StoryCoverageBadgeCardsPreview(
		darkTheme = false,
		style = StoryCardPreviewStyle.COMPACT,
	)
}

/**
 * The narrow previews render just one compact card, at doubled font scale, in the dark and light
 * themes.
 */
@Preview
@Composable
fun StoryCoverageBadgeNarrowDarkPreview() {
	StoryCoverageBadgeNarrowPreview(darkTheme = true)
}

@Preview
@Composable
fun StoryCoverageBadgeNarrowLightPreview() {
	StoryCoverageBadgeNarrowPreview(darkTheme = false)
}

/**
 * The standard and trending previews exist only in the light theme.
 */
@Preview
@Composable
fun StoryCoverageBadgeStandardPreview() {
	StoryCoverageBadgeCardsPreview(
		darkTheme = false,
		style = StoryCardPreviewStyle.STANDARD,
	)
}

@Preview
@Composable
fun StoryCoverageBadgeTrendingPreview() {
	StoryCoverageBadgeCardsPreview(
		darkTheme = false,
		style = StoryCardPreviewStyle.TRENDING,
	)
}

/**
 * Lists all four badge cards in the chosen theme and draws each one with the card composable that
 * matches the style. The image handler and inspection mode are provided outside the theme, so they
 * also apply to every image the theme's content composes.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
private fun StoryCoverageBadgeCardsPreview(
	darkTheme: Boolean,
	style: StoryCardPreviewStyle,
) {
	// The placeholder painter also serves as the remember key, so the preview handler is rebuilt
	// only when the painter changes. Inspection mode is forced on so that the handler is used.
	val imagePainter = painterResource(Res.drawable.ic_ground_news_placeholder)
	// Async images stay in the loading state and show the placeholder painter.
	CompositionLocalProvider(
		LocalInspectionMode provides true,
		LocalAsyncImagePreviewHandler provides
			remember(imagePainter) {
				// Both handler arguments are ignored, so every async image request, including the
				// "coverage-badge-preview-placeholder" URL, resolves to the same Loading state.
				AsyncImagePreviewHandler { _, _ ->
					AsyncImagePainter.State.Loading(painter = imagePainter)
				}
			},
	) {
		// The page background is read inside the theme, so it follows darkTheme.
		GroundKmpAppTheme(darkMode = darkTheme) {
			// Background comes before padding, so the page color also fills the 16dp, 64dp and
			// 24dp insets.
			LazyColumn(
				modifier =
					Modifier
						.fillMaxSize()
						.background(MaterialTheme.groundColors.backgrounds_page_primary)
						.padding(start = 16.dp, top = 64.dp, end = 16.dp, bottom = 24.dp),
				verticalArrangement = Arrangement.spacedBy(32.dp),
			) {
				// Keys are "coverage-badge-" plus the lowercased badge name, for example
				// "coverage-badge-left_absent". That makes them unique per badge, which lazy lists
				// require of their keys.
				items(
					storyCoverageBadgeCards,
					key = { it.id },
				) { data ->
					when (style) {
						// Compact uses the card exactly as built, which has the ITEM type.
						StoryCardPreviewStyle.COMPACT ->
							StoryCardItemV1(
								data = data,
								onCardClick = {},
								onActionClick = {},
							)
						// Standard and trending copy the card with the HEADLINE type, so the
						// headline layout gets data of its own type. Trending additionally passes
						// the trending carousel presentation.
						StoryCardPreviewStyle.STANDARD ->
							StoryCardHeadlineV1(
								data = data.copy(cardType = StoryCardTypeV1.HEADLINE),
								onCardClick = {},
								onActionClick = {},
							)
						StoryCardPreviewStyle.TRENDING ->
							StoryCardHeadlineV1(
								data = data.copy(cardType = StoryCardTypeV1.HEADLINE),
								onCardClick = {},
								onActionClick = {},
								presentation = StoryCardV1Presentation.TRENDING_CAROUSEL,
							)
					}
				}
			}
		}
	}
}

/**
 * Renders the first badge card in compact form with only the font scale changed. The screen
 * density is kept from the current LocalDensity.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
private fun StoryCoverageBadgeNarrowPreview(darkTheme: Boolean) {
	// Doubled font scale to check the badge with large text.
	CompositionLocalProvider(
		LocalDensity provides Density(LocalDensity.current.density, fontScale = 2f),
	) {
		GroundKmpAppTheme(darkMode = darkTheme) {
			// first() picks the LEFT_ABSENT card because of the list order; the list is built with
			// four entries, so first() cannot throw here.
			StoryCardItemV1(
				data = storyCoverageBadgeCards.first(),
				onCardClick = {},
				onActionClick = {},
			)
		}
	}
}
