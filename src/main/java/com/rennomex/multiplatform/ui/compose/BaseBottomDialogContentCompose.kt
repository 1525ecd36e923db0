/*
 * Builds the body of a bottom dialog: a title, an optional description, a primary button and an
 * optional secondary button, stacked top to bottom. The isCompact flag picks one of two
 * independent layouts. The compact layout uses the ground theme's typography and colors and trims
 * its texts with trimToCapHeight, so its spacers set the gaps to the tops of the capitals. The
 * regular layout uses the Material colorScheme and builds Sohne text styles inline. isLoading
 * disables both buttons and swaps the primary label for a spinner, and the previews show the
 * compact layout with and without the secondary button.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font

/**
 * The caller's modifier goes only on the outer Column, and every row adds its own 16dp horizontal
 * inset. An empty description hides that text and its spacer, and a null secondaryText hides the
 * second button. Neither callback can fire while isLoading is true, because both buttons are
 * disabled then.
 */
@Composable
fun BaseBottomDialogContentCompose(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    primaryText: String,
    secondaryText: String?,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    isCompact: Boolean = false,
    isLoading: Boolean = false,
) {
    // Every state that is set here has zero elevation, so the buttons draw flat; pressedElevation
    // is not passed and keeps the ButtonDefaults value.
    val elevation = ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp,
        focusedElevation = 0.dp,
        hoveredElevation = 0.dp,
        disabledElevation = 0.dp,
    )

    // The two branches share only the elevation object and the inputs; shapes, colors, spacing and
    // text styles are each defined inside their own branch.
    if (isCompact) {
        val shape = RoundedCornerShape(12.dp)
        // This one style is used for the labels of both compact buttons, so the two labels match.
        val labelMdStyle = MaterialTheme.groundTypography.labelMd.withoutFontPadding()
        val primaryFg = MaterialTheme.groundColors.typography_labels_label_primary_invert
        val primaryButtonContainer = MaterialTheme.groundColors.fills_normal_fill_normal_max

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .trimToCapHeight(14.sp),
                color = MaterialTheme.groundColors.typography_titles_titles_normal,
                style = MaterialTheme.groundTypography.headlineMd.withoutFontPadding()
            )


            // The check is for an empty string only; a description made of blanks still renders,
            // together with its 12dp spacer.
            if (description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .trimToCapHeight(MaterialTheme.groundTypography.bodySubtext.fontSize * 0.71428573f),
                    color = MaterialTheme.groundColors.typography_normal_text_normal_low,
                    style = MaterialTheme.groundTypography.bodySubtext.withoutFontPadding()
                )
            }

            // Both compact buttons reuse this modifier, so they share width and inset. heightIn
            // sets only a 48dp floor, which lets a wrapped label make a button taller.
            val primaryButtonModifier = Modifier
                .padding(horizontal = 16.dp)
                .heightIn(min = 48.dp)
                .fillMaxWidth()

            // With the description (or the title) trimmed at its last baseline, this 38dp gap runs
            // from that baseline to the button's top edge.
            Spacer(modifier = Modifier.height(38.dp))
            //Primary button
            Button(
                onClick = onPrimaryClick,
                modifier = primaryButtonModifier,
                enabled = !isLoading,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryButtonContainer,
                    contentColor = primaryFg,
                ),
                elevation = elevation,
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 0.dp),
            ) {
                // The spinner takes the label color, so it stays readable on the container. The
                // button stays disabled for as long as the spinner shows.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = primaryFg,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = primaryText,
                        color = primaryFg,
                        style = labelMdStyle
                    )
                }
            }

            // Only null hides the secondary button; an empty string still draws an outlined button
            // with no label.
            if (secondaryText != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = onSecondaryClick,
                    modifier = primaryButtonModifier,
                    enabled = !isLoading,
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    ),
                    elevation = elevation,
                    border = BorderStroke(
                        1.dp,
                        MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min
                    ),
                    contentPadding = PaddingValues(horizontal = 24.dp, vertical = 0.dp),
                ) {
                    Text(
                        text = secondaryText,
                        color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                        style = labelMdStyle
                    )
                }
            }
            // The bottom 12dp is added only in the compact layout; the regular layout ends on the
            // button's own 8dp padding.
            Spacer(modifier = Modifier.height(12.dp))
        }
    } else {
        // RoundedCornerShape caps each radius at half the shorter side, so on a 44dp-tall button
        // this 40dp radius becomes 22dp and the button ends are fully round.
        val shape = RoundedCornerShape(40.dp)
        // Both regular buttons use this label style; the title and description build their own
        // Sohne styles below.
        val textStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(
                Font(
                    Res.font.sohne
                )
            )
        )
        val primaryFg = MaterialTheme.colorScheme.inverseOnSurface
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // No cap-height trimming is done in this branch, so each gap also includes the text
            // boxes' font padding and line height (40sp for the title).
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                style = TextStyle(
                    fontSize = 26.sp,
                    lineHeight = 40.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne)
                    )
                ),
                color = MaterialTheme.colorScheme.onBackground
            )

            if (description.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne)
                        )
                    ),
                    color = MaterialTheme.colorScheme.onBackground
                )
            }

            // The padding comes before height, so each button is 44dp tall inside a 60dp slot.
            // With the 16dp spacer, that puts 24dp above the primary button.
            val primaryButtonModifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(44.dp)
                .fillMaxWidth()

            Spacer(Modifier.height(16.dp))
            //Primary button
            Button(
                onClick = onPrimaryClick,
                modifier = primaryButtonModifier,
                enabled = !isLoading,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface,
                    contentColor = primaryFg,
                ),
                elevation = elevation,
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            ) {
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = primaryFg,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = primaryText,
                        color = primaryFg,
                        style = textStyle,
                    )
                }
            }

            // No spacer is added here: the 16dp between the two buttons comes from the 8dp bottom
            // padding of the first slot plus the 8dp top padding of the second.
            if (secondaryText != null) {
                Button(
                    onClick = onSecondaryClick,
                    modifier = primaryButtonModifier,
                    enabled = !isLoading,
                    shape = shape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                    ),
                    elevation = elevation,
                    border = BorderStroke(
                        width = 1.dp,
                        color = Color.Transparent
                    ),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                ) {
                    Text(
                        text = secondaryText,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = textStyle,
                    )
                }
            }
        }
    }
}

/**
 * Trims the text's layout box so it starts [capHeight] above the first baseline
 * and ends at the last baseline; falls back to the plain size when baselines are missing.
 */
fun Modifier.trimToCapHeight(capHeight: TextUnit): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // Both alignment lines are read from the measured text; a layout that reports no baseline
    // gives AlignmentLine.Unspecified.
    val firstBaseline = placeable[FirstBaseline]
    val lastBaseline = placeable[LastBaseline]
    if (firstBaseline != AlignmentLine.Unspecified && lastBaseline != AlignmentLine.Unspecified) {
        // This converts with the layout's density, so at density 2 a 10sp cap height (font scale
        // 1) gives 20px.
        val capHeightPx = capHeight.roundToPx()
        // Example: firstBaseline 30, lastBaseline 70 and capHeightPx 20 give a height of 70 − 30 +
        // 20 = 60. coerceAtLeast(0) stops a negative capHeight from giving a negative size.
        layout(placeable.width, (lastBaseline - firstBaseline + capHeightPx).coerceAtLeast(0)) {
            // In the example the y offset is 20 − 30 = −10, so the 10px of padding above the cap
            // line, and the descenders below the last baseline, lie outside the reported box; the
            // layout itself does not clip them.
            placeable.placeRelative(0, capHeightPx - firstBaseline)
        }
    } else {
        // Without both baselines, the content keeps its measured size and origin, so the modifier
        // has no effect.
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}

@Composable
@PreviewLightDark
fun BaseBottomDialogContentComposePreview() {
    GroundKmpAppTheme() {
        BaseBottomDialogContentCompose(
            title = "Compact Dialog",
            description = "Compact design with Sohne headline and centered buttons",
            primaryText = "OK",
            secondaryText = "Cancel",
            onPrimaryClick = {},
            onSecondaryClick = {},
            isCompact = true
        )
    }
}

/**
 * This preview uses the same compact inputs with a null secondaryText, showing the single-button
 * layout.
 */
@Composable
@PreviewLightDark
fun BaseBottomDialogContentComposePreview2() {
    GroundKmpAppTheme() {
        BaseBottomDialogContentCompose(
            title = "Compact Dialog",
            description = "Compact design with Sohne headline and centered buttons",
            primaryText = "OK",
            secondaryText = null,
            onPrimaryClick = {},
            onSecondaryClick = {},
            isCompact = true
        )
    }
}

@Composable
@PreviewLightDark
fun BaseBottomDialogContentComposePreviewDark() {
    GroundKmpAppTheme(darkMode = true) {
        BaseBottomDialogContentCompose(
            title = "Compact Dialog",
            description = "Compact design with Sohne headline and centered buttons",
            primaryText = "OK",
            secondaryText = "Cancel",
            onPrimaryClick = {},
            onSecondaryClick = {},
            isCompact = true
        )
    }
}

/**
 * This is the dark-theme version of the single-button compact preview.
 */
@Composable
@PreviewLightDark
fun BaseBottomDialogContentComposePreviewDark2() {
    GroundKmpAppTheme(darkMode = true) {
        BaseBottomDialogContentCompose(
            title = "Compact Dialog",
            description = "Compact design with Sohne headline and centered buttons",
            primaryText = "OK",
            secondaryText = null,
            onPrimaryClick = {},
            onSecondaryClick = {},
            isCompact = true
        )
    }
}
