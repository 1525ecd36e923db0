/*
 * Renders a pill-shaped play/pause button for a digest, with a label that switches between a
 * listening string and a listen string built from the duration in whole minutes.
 * DigestListenButton picks text colours from the theme and formats the duration and label. It then
 * passes everything to renderSurface, which picks the container colour and lays out a tinted icon
 * beside the text. The same inverted and overlay flags drive colours in both places, and
 * isInverted takes precedence over isOverlay. digestListenLabel and digestListenDuration expose
 * the same label and duration formatting without rendering the button.
 */
package com.rennomex.multiplatform.ui.compose.briefing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.design.GroundColorScheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_digest_pause_circle
import obdebex.ground_multiplatform.generated.resources.ic_digest_play_circle
import obdebex.ground_multiplatform.generated.resources.last24_listen_label
import obdebex.ground_multiplatform.generated.resources.last24_listening
import obdebex.ground_multiplatform.generated.resources.last24_read_minutes
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Attached to the Surface so tests can find the button whatever its label text is.
 */
const val DigestListenButtonTestTag = "digest-listen"

@Composable
fun DigestListenButton(
    durationSeconds: Long,
    isListening: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isInverted: Boolean = false,
    isOverlay: Boolean = false,
) {
    val groundColors = MaterialTheme.groundColors

    // When both flags are set, the isInverted branch applies, matching the container colour order
    // in renderSurface.
    val primaryTextColor = when {
        !isInverted && isOverlay -> groundColors.typography_labels_label_primary_overlay
        isInverted -> groundColors.typography_overlay_invert_text_overlay_invert_max
        else -> groundColors.typography_labels_label_primary_normal
    }

    val secondaryTextColor = when {
        !isInverted && isOverlay -> groundColors.typography_labels_label_secondary_overlay_opaque
        isInverted -> groundColors.typography_overlay_invert_text_overlay_invert_medium
        else -> groundColors.typography_labels_label_secondary_normal
    }

    // Formatted once, then used both inside the listen label and again as the separate duration
    // argument to last24ReadLabel.
    val duration = digestListenDuration(durationSeconds)
    val label = listenLabel(duration, isListening)

    // A zero minimum interactive size stops Material from enlarging the clickable Surface to its
    // default touch target, so the button's only height floor is the 36 dp set below.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        renderSurface(
            isInverted = isInverted,
            modifier = modifier,
            groundColors = groundColors,
            isOverlay = isOverlay,
            onClick = onClick,
            isListening = isListening,
            primaryTextColor = primaryTextColor,
            label = label,
            duration = duration,
            secondaryTextColor = secondaryTextColor,
        )
    }
}

@Composable
private fun renderSurface(
    isInverted: Boolean,
    modifier: Modifier,
    groundColors: GroundColorScheme,
    isOverlay: Boolean,
    onClick: () -> Unit,
    isListening: Boolean,
    primaryTextColor: Color,
    label: String,
    duration: String,
    secondaryTextColor: Color,
) {
    // Checked in the same order as the text colours, so isInverted overrides isOverlay here too.
    val containerColor = when {
        isInverted -> groundColors.fills_overlays_fill_overlay_highlight
        isOverlay -> groundColors.fills_overlays_fill_overlay_action
        else -> groundColors.buttons_secondary_secondary_default
    }
    Surface(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 36.dp)
            .testTag(DigestListenButtonTestTag),
        shape = CircleShape,
        color = containerColor,
    ) {
        Row(
            modifier =
                Modifier.padding(
                    horizontal = if (isOverlay) 8.dp else 16.dp,
                    vertical = 11.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon swaps from play to pause while listening, and with a null content
            // description accessibility services skip it, leaving the text to carry the state.
            Image(
                painter = painterResource(
                    if (isListening) Res.drawable.ic_digest_pause_circle
                    else Res.drawable.ic_digest_play_circle
                ),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(primaryTextColor),
            )
            Text(
                text = last24ReadLabel(label, if (isListening) "" else duration, secondaryTextColor),
                color = primaryTextColor,
                style = withoutFontPadding(MaterialTheme.groundTypography.digestAudioButtonLabel),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun digestListenLabel(durationSeconds: Long, isListening: Boolean): String {
    return listenLabel(digestListenDuration(durationSeconds), isListening)
}

@Composable
fun listenLabel(duration: String, isListening: Boolean): String {
    // The listening string takes no format argument, and only the idle label receives the
    // formatted duration.
    return if (isListening)
        stringResource(Res.string.last24_listening)
    else
        stringResource(Res.string.last24_listen_label, duration)
}

/**
 * Worked values: 125 s gives 2 + 1 = 3 minutes, and 120 s gives exactly 2. Zero or any negative
 * input comes out at 0 or below and is coerced up to 1. The upper bound keeps the Long count from
 * overflowing the Int conversion.
 */
@Composable
fun digestListenDuration(durationSeconds: Long): String {
    // Rounds up to whole minutes, never less than one.
    val minutes = (durationSeconds / 60 + if (durationSeconds % 60 > 0) 1 else 0)
        .coerceIn(1L, Int.MAX_VALUE.toLong()).toInt()
    // The minute count is passed twice: once to choose the plural form and once as the format
    // argument.
    return pluralStringResource(Res.plurals.last24_read_minutes, minutes, minutes)
}
