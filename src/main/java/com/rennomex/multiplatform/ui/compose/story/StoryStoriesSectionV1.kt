/*
 * Shows a section made of a rich-text heading and, under it, one story card per entry, and draws
 * nothing when the list is empty. The heading is built as an AnnotatedString. Its spans get the
 * section colour, bold or italic weight, and clickable annotations that pass an interest id or
 * link to the caller. Underlines are not text decorations: the Text stores its TextLayoutResult in
 * state through onTextLayout, and drawBehind reads that state to draw dashed lines. Both helpers
 * clamp span offsets the same way. Sample title and card data come at the end.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.feedcards.StoryCardV1Compose
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.StoryBiasChartV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextSpanV1Ui
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextStyleV1Ui
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextV1Ui

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun StoryStoriesSectionV1(
    title: GroundRichTextV1Ui,
    cards: PersistentList<StoryCardV1>,
    onCardClick: (StoryCardV1?) -> Unit,
    onCardAction: (StoryCardV1?) -> Unit,
    onOpenInterest: (String?) -> Unit,
    onOpenRichLink: (String?) -> Unit,
    modifier: Modifier = Modifier,
    environment: MultiplatformEnvironment? = null,
) {
    // With no cards the heading is skipped too, so a section title never shows without stories
    // under it.
    if (cards.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SectionSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading comes first in the outer Column, so SectionSpacing separates it from the
        // card list.
        StoryRichSectionTitleV1(
            richText = title,
            onOpenInterest = onOpenInterest,
            onOpenRichLink = onOpenRichLink,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(ItemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Every card gets the same click callbacks. The image loader comes from environment
            // and is null when environment is null.
            cards.forEach { card ->
                StoryCardV1Compose(
                    story = card,
                    onStoryClick = onCardClick,
                    onStoryCtaClick = onCardAction,
                    loader = environment?.imageLoader,
                    environment = environment,
                )
            }
        }
    }
}

@Composable
fun StoryRichSectionTitleV1(
    richText: GroundRichTextV1Ui,
    onOpenInterest: (String?) -> Unit,
    onOpenRichLink: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This single colour is used for the plain text, every styled span, the link styles and the
    // dashed underlines, so all of them match.
    val descriptionColor = MaterialTheme.groundColors.typography_titles_titles_normal
    val text =
        remember(richText, descriptionColor, onOpenInterest, onOpenRichLink) {
            buildAnnotatedText(richText, descriptionColor, onOpenInterest, onOpenRichLink)
        }
    // onTextLayout writes this state and drawBehind reads it during drawing. A new layout
    // therefore redraws the underlines at the new line positions.
    val layoutResultState = remember { mutableStateOf<TextLayoutResult?>(null) }
    // The line height is fixed here because drawUnderlines places its lines relative to each
    // line's baseline and bottom.
    val style = MaterialTheme.groundTypography.sectionTitleMd.copy(lineHeight = 24.sp)

    Text(
        text = text,
        modifier =
            modifier
                .fillMaxWidth()
                .semantics { heading() }
                .drawBehind {
                    drawUnderlines(
                        richText = richText,
                        layoutResult = layoutResultState.value,
                        color = descriptionColor,
                        drawScope = this,
                    )
                },
        style = style,
        color = descriptionColor,
        onTextLayout = { result -> layoutResultState.value = result },
    )
}

// Draws a dashed underline under each linked or underlined span, one segment per text line.
private fun drawUnderlines(
    richText: GroundRichTextV1Ui,
    layoutResult: TextLayoutResult?,
    color: Color,
    drawScope: DrawScope,
) {
    // Until a layout has been reported there are no line positions, so no underline is drawn.
    val result = layoutResult ?: return
    with(drawScope) {
        // Widths are converted with the DrawScope density, so the dash, the gap and the offset
        // below the baseline scale with the screen.
        val strokeWidth = 1.dp.toPx()
        val singularDescent = 3.dp.toPx()
        // Plain bold or italic spans with no interest id or link are not underlined. Only
        // clickable spans and explicit UNDERLINE spans are.
        richText.spans.filter { span ->
            span.interestId != null ||
                span.link != null ||
                span.style == GroundRichTextStyleV1Ui.UNDERLINE
        }.forEach { span ->
            val start = span.start.coerceIn(0, richText.text.length)
            // Offsets are clamped to the text. Example: for a 56-character text, start -3 and end
            // 100 become 0 and 56. An end below start is raised to start, which makes the span
            // empty.
            val end = span.endExclusive.coerceIn(start, richText.text.length)
            if (start == end) return@forEach

            val startLine = result.getLineForOffset(start)
            // endExclusive points one past the span, so end - 1 is its last character. Using end
            // itself could pick the next line when the span ends exactly at a wrap.
            val endLine = result.getLineForOffset(end - 1)
            for (lineIndex in startLine..endLine) {
                val lineStart = result.getLineStart(lineIndex)
                // visibleEnd excludes trailing whitespace, so the line does not run under spaces
                // left at a soft wrap.
                val lineEnd = result.getLineEnd(lineIndex, visibleEnd = true)
                val segmentStart = maxOf(start, lineStart)
                val segmentEnd = minOf(end, lineEnd)
                // This skips a line where the span only covers trailing whitespace.
                if (segmentStart >= segmentEnd) continue

                // The boxes of the first and last characters are compared with min and max below,
                // so the segment covers the right extent even when the text runs right to left.
                val startRect = result.getBoundingBox(segmentStart)
                val endRect = result.getBoundingBox(segmentEnd - 1)
                // The line sits 3dp below the baseline but is kept above the line bottom. Example
                // with density 1: baseline 18, bottom 20 and stroke 1 give min(21, 19) = 19.
                val y = minOf(
                    result.getLineBaseline(lineIndex) + singularDescent,
                    result.getLineBottom(lineIndex) - strokeWidth,
                )
                // Each dash is as long as the stroke is wide, with a 2dp gap and a phase of 0, and
                // it is drawn once per line the span covers.
                drawLine(
                    color = color,
                    start = Offset(minOf(startRect.left, endRect.left), y),
                    end = Offset(maxOf(startRect.right, endRect.right), y),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(strokeWidth, 2.dp.toPx()),
                        0f,
                    ),
                )
            }
        }
    }
}

/**
 * Appends the raw text, then adds a colour-and-weight style and at most one click annotation for
 * each non-empty clamped span.
 */
private fun buildAnnotatedText(
    richText: GroundRichTextV1Ui,
    color: Color,
    onOpenInterest: (String?) -> Unit,
    onOpenRichLink: (String?) -> Unit,
): AnnotatedString =
    buildAnnotatedString {
        append(richText.text)
        // Links keep the text colour and have no decoration, so the only underline is the dashed
        // one drawn by drawUnderlines.
        val linkStyles = TextLinkStyles(SpanStyle(color = color, textDecoration = TextDecoration.None))
        richText.spans.forEach { span ->
            val start = span.start.coerceIn(0, richText.text.length)
            val end = span.endExclusive.coerceIn(start, richText.text.length)
            if (start == end) return@forEach

            val style =
                when (span.style) {
                    GroundRichTextStyleV1Ui.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    GroundRichTextStyleV1Ui.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    GroundRichTextStyleV1Ui.HIGHLIGHT,
                    GroundRichTextStyleV1Ui.UNDERLINE,
                    GroundRichTextStyleV1Ui.UNKNOWN,
                    -> SpanStyle()
                }
            addStyle(style.copy(color = color), start, end)
            // interestId is checked first, so a span with both an interest id and a link only
            // opens the interest. Each tag is prefixed with "interest:" or "url:".
            when {
                span.interestId != null ->
                    addLink(
                        LinkAnnotation.Clickable(
                            tag = "interest:${span.interestId}",
                            styles = linkStyles,
                            linkInteractionListener = {
                                onOpenInterest(span.interestId)
                            },
                        ),
                        start,
                        end,
                    )

                span.link != null ->
                    addLink(
                        LinkAnnotation.Clickable(
                            tag = "url:${span.link}",
                            styles = linkStyles,
                            linkInteractionListener = {
                                onOpenRichLink(span.link)
                            },
                        ),
                        start,
                        end,
                    )
            }
        }
    }

/**
 * Sample heading. The offsets come from indexOf, so "California" starts at 19 and ends at 29. Both
 * spans have an interest id, which makes them clickable and underlined.
 */
internal val RelatedStoriesTitle: GroundRichTextV1Ui =
    GroundRichTextV1Ui(
        text = "More stories about California, Policing, or USA Politics",
        spans = persistentListOf(
            GroundRichTextSpanV1Ui(
                text = "California",
                start = "More stories about California, Policing, or USA Politics".indexOf("California"),
                endExclusive = "More stories about California, Policing, or USA Politics".indexOf("California") +
                    "California".length,
                style = GroundRichTextStyleV1Ui.UNDERLINE,
                link = null,
                color = null,
                interestId = "california",
            ),
            GroundRichTextSpanV1Ui(
                text = "Policing",
                start = "More stories about California, Policing, or USA Politics".indexOf("Policing"),
                endExclusive = "More stories about California, Policing, or USA Politics".indexOf("Policing") +
                    "Policing".length,
                style = GroundRichTextStyleV1Ui.UNDERLINE,
                link = null,
                color = null,
                interestId = "policing",
            ),
        ),
    )

/**
 * Three sample cards. Each bias chart's left, center and right values add up to 100.
 */
internal val RelatedStoryCards: PersistentList<StoryCardV1> =
    persistentListOf(
        StoryCardV1(
            id = "related-1",
            cardType = StoryCardTypeV1.ITEM,
            headline = "Federal and local officials dispute who should lead the investigation",
            biasChart = StoryBiasChartV1(left = 30f, center = 20f, right = 50f),
            timeAgoText = "4 hrs ago",
            sourceCount = 54,
        ),
        StoryCardV1(
            id = "related-2",
            cardType = StoryCardTypeV1.ITEM,
            headline = "Communities call for more transparency after the Minneapolis shooting",
            biasChart = StoryBiasChartV1(left = 45f, center = 40f, right = 15f),
            timeAgoText = "6 hrs ago",
            sourceCount = 31,
        ),
        StoryCardV1(
            id = "related-3",
            cardType = StoryCardTypeV1.ITEM,
            headline = "Lawmakers debate the scope of federal law enforcement authority",
            biasChart = StoryBiasChartV1(left = 20f, center = 55f, right = 25f),
            timeAgoText = "8 hrs ago",
            sourceCount = 28,
        ),
    )

/**
 * This is the gap between the heading and the card list.
 */
private val SectionSpacing = 24.dp

/**
 * This is the gap between neighbouring cards.
 */
private val ItemSpacing = 8.dp
