/*
 * Renders story rich text as a list of entries or as a single styled paragraph. In the list, each
 * entry gets a leading icon or bullet dot and then its text. Each text is built by turning the
 * entry's plain text and its spans into an annotated string with weights, colors, backgrounds and
 * clickable links. When blurred, the text sits inside StoryRoomBlurredContentV1, which receives
 * the measured height of the first text line as sharpContentHeight and a per-entry bleed limit.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextSpanV1Ui
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextStyleV1Ui
import com.rennomex.multiplatform.ui.viewmodel.GroundRichTextV1Ui

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_check_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_unique_agree_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_unique_disagree_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_error_v1

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun GroundRichTextListV1(
    richTexts: List<GroundRichTextV1Ui>,
    onOpenRichLink: (String?) -> Unit,
    onOpenInterest: (String?) -> Unit,
    modifier: Modifier = Modifier,
    isBlurred: Boolean = false,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Every entry except the last gets a 24.dp bleed and the last gets 32.dp. For example,
        // with three entries, indices 0 and 1 get 24.dp and index 2 gets 32.dp.
        richTexts.forEachIndexed { richTextIndex, richText ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The icon or dot comes first in a top-aligned row, and the text takes the
                // remaining width through weight(1f).
                RichTextLeadingIconV1(iconType = richText.iconType)
                GroundRichTextV1(
                    richText = richText,
                    onOpenRichLink = onOpenRichLink,
                    onOpenInterest = onOpenInterest,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.getGroundColors().typography_normal_text_normal_high,
                    isBlurred = isBlurred,
                    blurRadius = if (richTextIndex < richTexts.lastIndex) 24.dp else 32.dp,
                )
            }
        }
    }
}

@Composable
fun GroundRichTextV1(
    richText: GroundRichTextV1Ui,
    onOpenRichLink: (String?) -> Unit,
    onOpenInterest: (String?) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = withoutFontPadding(MaterialTheme.getGroundTypography().bodyNormal),
    color: Color = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
    isBlurred: Boolean = false,
    blurRadius: Dp? = null,
) {
    // Links always use this color, whatever color the caller passes for the body text.
    val linkColor = MaterialTheme.getGroundColors().typography_normal_text_normal_max
    val highlightColor = MaterialTheme.getGroundColors().buttons_secondary_secondary_default
    val bodyBold = MaterialTheme.getGroundTypography().bodyNormalBold
    // Only weight and family come from bodyNormalBold, so bold runs keep the size and line height
    // of the caller's style.
    val boldStyle = SpanStyle(
        fontWeight = bodyBold.fontWeight,
        fontFamily = bodyBold.fontFamily,
    )
    val annotatedText = buildAnnotatedText(
        richText = richText,
        linkColor = linkColor,
        highlightColor = highlightColor,
        boldStyle = boldStyle,
        onOpenRichLink = onOpenRichLink,
        onOpenInterest = onOpenInterest,
    )
    if (isBlurred) {
        // Height of the first text line, measured on layout
        var textHeight by remember(richText.text) { mutableFloatStateOf(0f) }
        val density = LocalDensity.current
        StoryRoomBlurredContentV1(
            modifier = modifier,
            sharpContentHeight = with(density) { textHeight.toDp() },
            maxBottomBleed = blurRadius,
        ) {
            Text(
                text = annotatedText,
                color = color,
                style = style,
                onTextLayout = {
                    textHeight = if (it.lineCount > 0) {
                        // This is the bottom of the first line, not the whole text. It falls back
                        // to 0 when layout reports no lines.
                        it.getLineBottom(0)
                    } else {
                        0f
                    }
                },
            )
        }
        // The early return keeps the plain Text below from also being emitted. In this branch the
        // caller's modifier goes on the wrapper instead of the Text.
        return
    }

    Text(
        text = annotatedText,
        modifier = modifier,
        color = color,
        style = style,
    )
}

@Composable
private fun RichTextLeadingIconV1(iconType: String?) {
    // A recognised icon type draws a 16.dp tinted icon. Any other value, including null, draws a
    // 6.dp round dot, padded 6.dp down to sit near the first line.
    val iconResource = groundRichTextIconResource(iconType)
    if (iconResource != null) {
        Icon(
            painter = painterResource(iconResource),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.getGroundColors().typography_normal_text_normal_max,
        )
        return
    }

    Box(
        modifier = Modifier
            .padding(top = 6.dp)
            .size(6.dp)
            .clip(CircleShape)
            .background(MaterialTheme.getGroundColors().typography_normal_text_normal_max),
    )
}

/**
 * Matching is by case-insensitive substring, and the first branch that matches wins. "disagree"
 * must be tested before "agree" because it contains "agree". For example, "Disagree" lowercases to
 * "disagree" and picks the disagree icon, not the agree one. A null type fails every branch and
 * returns null.
 */
fun groundRichTextIconResource(iconType: String?): DrawableResource? = when {
    iconType
        ?.lowercase()
        ?.contains("disagree") == true -> Res.drawable.ic_m_unique_disagree_v1
    iconType
        ?.lowercase()
        ?.contains("agree") == true -> Res.drawable.ic_m_unique_agree_v1
    iconType
        ?.lowercase()
        ?.let { it.contains("error") || it.contains("omission") } == true -> Res.drawable.ic_m_utility_error_v1
    iconType
        ?.lowercase()
        ?.contains("close") == true -> Res.drawable.ic_m_close_small
    iconType
        ?.lowercase()
        ?.let { it.contains("check") || it.contains("success") } == true -> Res.drawable.ic_m_check_v1
    else -> null
}

private fun buildAnnotatedText(
    richText: GroundRichTextV1Ui,
    linkColor: Color,
    highlightColor: Color,
    boldStyle: SpanStyle,
    onOpenRichLink: (String?) -> Unit,
    onOpenInterest: (String?) -> Unit,
) = buildAnnotatedString {
    // The full text goes in first, and each span then layers styles and links over index ranges of
    // it.
    append(richText.text)

    richText.spans.forEach { richTextSpan ->
        val start = richTextSpan.start.coerceIn(0, richText.text.length)
        val end = richTextSpan.endExclusive.coerceIn(start, richText.text.length)
        if (start == end) return@forEach

        // This is null when the span has no color or the value fails to parse.
        val colorValue = parseHexColor(richTextSpan.color)
        val styleSpan = when (richTextSpan.style) {
            GroundRichTextStyleV1Ui.BOLD -> boldStyle
            GroundRichTextStyleV1Ui.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
            GroundRichTextStyleV1Ui.UNDERLINE -> SpanStyle(textDecoration = TextDecoration.Underline)
            // For highlights, the span color becomes the background and the theme highlight color
            // is the fallback. For every other style, a valid color is applied as the text color
            // instead.
            GroundRichTextStyleV1Ui.HIGHLIGHT -> SpanStyle(background = colorValue ?: highlightColor)
            // Unknown styles add nothing beyond an optional text color.
            GroundRichTextStyleV1Ui.UNKNOWN -> SpanStyle()
        }.let { style ->
            if (colorValue != null && richTextSpan.style != GroundRichTextStyleV1Ui.HIGHLIGHT) {
                style.copy(color = colorValue)
            } else {
                style
            }
        }
        addStyle(styleSpan, start, end)

        // When a span has both an interest id and a link, the interest id wins and the link is
        // ignored. The tag prefix tells the two kinds apart.
        val annotation = when {
            richTextSpan.interestId != null -> LinkAnnotation.Clickable(
                tag = "interest:${richTextSpan.interestId}",
                linkInteractionListener = {
                    onOpenInterest(richTextSpan.interestId)
                },
            )
            richTextSpan.link != null -> LinkAnnotation.Clickable(
                tag = "url:${richTextSpan.link}",
                linkInteractionListener = {
                    onOpenRichLink(richTextSpan.link)
                },
            )
            else -> null
        }

        if (annotation != null) {
            // Link spans get linkColor and an underline as a second style added after the span's
            // own style.
            addStyle(
                SpanStyle(
                    color = linkColor,
                    textDecoration = TextDecoration.Underline,
                ),
                start,
                end,
            )
            addLink(annotation, start, end)
        }
    }
}

// Parses "#RRGGBB" (made opaque) or "#AARRGGBB"
private fun parseHexColor(value: String?): Color? {
    // Surrounding whitespace and one leading '#' are removed. A null input returns null.
    val hex = value
        ?.trim()
        ?.removePrefix("#")
        ?: return null
    // Text that is not valid hex yields null.
    val parsed = hex.toULongOrNull(16) ?: return null
    return when (hex.length) {
        // Six digits are made fully opaque. For example, "#FF0000" parses to 0xFF0000, and OR-ing
        // in 0xFF000000 gives 0xFFFF0000.
        6 -> Color(parsed.toLong() or 0xFF000000L)
        // Eight digits are taken as they stand, with alpha in the top byte. Any other length
        // yields null.
        8 -> Color(parsed.toLong())
        else -> null
    }
}
