/*
 * Renders the Last24Widget as a tappable card: an optional lead-tag chip, a one-line title, up to
 * three numbered headlines, a "+" line joining any remaining headlines, and a bottom row with a
 * read pill and an optional listen button. Last24WidgetCompose resolves the localized strings once
 * and passes them down through Last24WidgetContent, ReadRowContent and ReadLabelContent. The same
 * onClick drives both the outer card and the read pill. Whether the widget carries audio, together
 * with showListen, decides if the listen button appears and how the read pill is coloured, padded
 * and styled. last24ReadLabel tints the read-time text inside the label, and last24WidgetTestTag
 * builds a per-widget test tag from the id.
 */
package com.rennomex.multiplatform.ui.compose.briefing

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.domain.briefing.Last24Widget

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_news_v1
import obdebex.ground_multiplatform.generated.resources.last24_open_briefing
import obdebex.ground_multiplatform.generated.resources.last24_read_label
import obdebex.ground_multiplatform.generated.resources.last24_read_minutes

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Shape of the outer card; Surface clips the gradient content to these rounded corners.
 */
private val cardShape = RoundedCornerShape(12.dp)
/**
 * Top colour of the card gradient, which fades to black in Last24WidgetContent.
 */
private val gradientStartColor = Color(0xFF252525)
/**
 * Background of the lead-tag chip.
 */
private val tagColor = Color(0xFF4D4B4A)
/**
 * Read-pill fill used when no listen button is shown; it has the same value as the gradient start
 * colour.
 */
private val actionFillColor = Color(0xFF252525)

/**
 * The listen parameters all default to off, and they only matter when showListen is true and the
 * widget has audio.
 */
@Composable
internal fun Last24WidgetCompose(
    widget: Last24Widget,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showListen: Boolean = false,
    isListening: Boolean = false,
    listenEnabled: Boolean = false,
    onListen: () -> Unit = {},
) {
    val openBriefingLabel = stringResource(Res.string.last24_open_briefing)
    // readTimeMinutes is used both as the plural quantity and as the format argument, so the
    // resolved form and its number always agree.
    val readTime = pluralStringResource(Res.plurals.last24_read_minutes, widget.readTimeMinutes, widget.readTimeMinutes)
    // readTime is embedded in readLabel and also passed down separately so last24ReadLabel can
    // locate it inside the label and recolour it.
    val readLabel = stringResource(Res.string.last24_read_label, readTime)

    // The card's transparent colour lets the gradient drawn by the content show through, and the
    // contentDescription gives the card one spoken label.
    Surface(
        onClick = onClick,
        modifier =
            modifier
                .fillMaxWidth()
                .testTag(last24WidgetTestTag(widget.id))
                .semantics { contentDescription = openBriefingLabel },
        shape = cardShape,
        color = Color.Transparent,
    ) {
        Last24WidgetContent(
            widget = widget,
            showListen = showListen,
            onClick = onClick,
            isListening = isListening,
            onListen = onListen,
            listenEnabled = listenEnabled,
            readLabel = readLabel,
            readTime = readTime,
        )
    }
}

@Composable
private fun Last24WidgetContent(
    widget: Last24Widget,
    showListen: Boolean,
    onClick: () -> Unit,
    isListening: Boolean,
    onListen: () -> Unit,
    listenEnabled: Boolean,
    readLabel: String,
    readTime: String,
) {
    // Three sections stacked 24dp apart: header, headlines, then the action row, all on the padded
    // gradient.
    Column(
        modifier =
            Modifier
                .background(Brush.verticalGradient(listOf(gradientStartColor, Color.Black)))
                .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Only the first tag is shown; an empty tag list or a blank first tag hides the
                // chip entirely.
                val leadTag = widget.tags.firstOrNull()?.takeUnless { it.isBlank() }
                if (leadTag != null) {
                    Surface(
                        shape = RoundedCornerShape(4.dp),
                        color = tagColor,
                    ) {
                        TagLabel(text = leadTag)
                    }
                }
                // The title is limited to one line and ellipsized when it does not fit.
                Text(
                    text = widget.title,
                    color = MaterialTheme.groundColors.typography_titles_titles_overlay,
                    style = MaterialTheme.groundTypography.pageTitlePrimary.withoutFontPadding(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            HorizontalDivider(color = MaterialTheme.groundColors.typography_titles_titles_overlay)
        }

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // At most three numbered rows; with fewer stories, fewer rows appear. The second
                // row (index 1) uses the medium colour, while the first and third use the max
                // colour.
                widget.stories.take(3).forEachIndexed { index, story ->
                    val headlineColor =
                        if (index == 1) {
                            MaterialTheme.groundColors.typography_overlay_text_overlay_medium
                        } else {
                            MaterialTheme.groundColors.typography_overlay_text_overlay_max
                        }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = (index + 1).toString(),
                            color = headlineColor,
                            style = MaterialTheme.groundTypography.headlineSm.withoutFontPadding(),
                        )
                        // The short headline is preferred, with the full headline as the fallback;
                        // either is capped at two lines.
                        Text(
                            text = story.shortHeadline ?: story.headline,
                            color = headlineColor,
                            style = MaterialTheme.groundTypography.headlineSm.withoutFontPadding(),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }

            // Stories past the third collapse into one comma-separated line, each preferring
            // microHeadline, then shortHeadline, then headline. For example, five stories put the
            // fourth and fifth here as "a, b".
            val additionalHeadlines =
                widget.stories.drop(3).map { story ->
                    story.microHeadline ?: story.shortHeadline ?: story.headline
                }
            // With three or fewer stories the list is empty, and the "+" row is not drawn.
            if (additionalHeadlines.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "+",
                        color = MaterialTheme.groundColors.typography_overlay_text_overlay_medium,
                        style = MaterialTheme.groundTypography.headlineSm.withoutFontPadding(),
                    )
                    // This line has no maxLines limit, so it grows with the number of extra
                    // stories.
                    Text(
                        text = additionalHeadlines.joinToString(),
                        color = MaterialTheme.groundColors.typography_overlay_text_overlay_medium,
                        style = MaterialTheme.groundTypography.headlineSm.withoutFontPadding(),
                    )
                }
            }
        }

        // Lets the action pills take their content size instead of the minimum touch target.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // The row receives the same onClick as the card, so the read pill opens the briefing
            // too.
            ReadRowContent(
                showListen = showListen,
                widget = widget,
                onClick = onClick,
                isListening = isListening,
                onListen = onListen,
                listenEnabled = listenEnabled,
                readLabel = readLabel,
                readTime = readTime,
            )
        }
    }
}

@Composable
private fun TagLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
        color = MaterialTheme.groundColors.typography_labels_label_primary_overlay,
        style = MaterialTheme.groundTypography.labelSm.withoutFontPadding(),
    )
}

/**
 * Height IntrinsicSize.Min combined with fillMaxHeight on each child gives the listen button and
 * the read pill equal height. Weight 1f on each splits the width evenly when both are present;
 * otherwise the pill takes the full width.
 */
@Composable
private fun ReadRowContent(
    showListen: Boolean,
    widget: Last24Widget,
    onClick: () -> Unit,
    isListening: Boolean,
    onListen: () -> Unit,
    listenEnabled: Boolean,
    readLabel: String,
    readTime: String,
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (showListen) {
            // The listen button needs both showListen and non-null audio. The wrapper also ignores
            // taps while already listening.
            widget.audio?.let { audio ->
                DigestListenButton(
                    durationSeconds = audio.durationSeconds,
                    isListening = isListening,
                    // The button takes no enabled flag: a tap while disabled does nothing.
                    onClick = { if (listenEnabled && !isListening) onListen() },
                    isOverlay = true,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
            }
        }

        // A 1000dp radius exceeds half the pill height, so both ends are fully rounded. The fill
        // switches on the same showListen-and-audio condition that shows the listen button.
        Surface(
            onClick = onClick,
            modifier = Modifier.weight(1f).fillMaxHeight(),
            shape = RoundedCornerShape(1000.dp),
            color = if (showListen && widget.audio != null) {
                MaterialTheme.groundColors.fills_overlays_fill_overlay_action
            } else {
                actionFillColor
            },
        ) {
            ReadLabelContent(
                showListen = showListen,
                widget = widget,
                readLabel = readLabel,
                readTime = readTime,
            )
        }
    }
}

/**
 * Lays out the icon and the read label centred inside the read pill.
 */
@Composable
private fun ReadLabelContent(
    showListen: Boolean,
    widget: Last24Widget,
    readLabel: String,
    readTime: String,
) {
    // Repeats the row's audio condition so that padding and typography match whether the pill sits
    // beside a listen button.
    val hasAudio = showListen && widget.audio != null
    Row(
        modifier = Modifier.padding(
            horizontal = if (hasAudio) 8.dp else 0.dp,
            vertical = 11.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has no content description, and it is tinted to the label
        // colour.
        Image(
            painter = painterResource(Res.drawable.ic_m_news_v1),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_overlay_text_overlay_max),
            modifier = Modifier.size(14.dp),
        )
        // Only the read-time span gets the secondary colour; the rest of the label uses the max
        // overlay colour.
        Text(
            text = last24ReadLabel(
                label = readLabel,
                readTime = readTime,
                readTimeColor = MaterialTheme.groundColors.typography_labels_label_secondary_overlay_opaque,
            ),
            color = MaterialTheme.groundColors.typography_overlay_text_overlay_max,
            textAlign = TextAlign.Center,
            style = (
                if (hasAudio) {
                    MaterialTheme.groundTypography.digestAudioButtonLabel
                } else {
                    MaterialTheme.groundTypography.labelMd
                }
            ).withoutFontPadding(),
        )
    }
}

/**
 * Builds the label text and colours only the first occurrence of readTime. For example, label "abc
 * 5 min" with readTime "5 min" gives start 4 and end 9. If readTime is empty or absent from the
 * label, indexOf yields no usable span and the label stays plain.
 */
internal fun last24ReadLabel(
    label: String,
    readTime: String,
    readTimeColor: Color,
): AnnotatedString =
    buildAnnotatedString {
        append(label)
        val start = label.indexOf(readTime)
        // Checking isNotEmpty matters because indexOf of an empty string returns 0, which would
        // add a zero-length style.
        if (readTime.isNotEmpty() && start >= 0) {
            addStyle(
                SpanStyle(color = readTimeColor),
                start = start,
                end = start + readTime.length,
            )
        }
    }

/**
 * Tag used by the card; for example, id "42" yields "last24-widget-42".
 */
internal fun last24WidgetTestTag(widgetId: String): String = "last24-widget-$widgetId"
