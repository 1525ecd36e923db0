/*
 * Draws a horizontal bias bar split into left, center and right segments, each shown only when its
 * share is above zero and sized by a Row weight taken from getMindPercent of that share. Each
 * segment's background comes from getBackgroundColorResource, given the side key and all three
 * colour strings, and is wrapped in Color. BiasBar reads shares through StoryBiasPercentage
 * methods and takes its label text from that object's ready-made percent getters.
 * BiasBarWithIndicator reads Float properties from BiasPercentage, rounds them for the labels, and
 * can put a dot before one segment's label. Segments that are left out take no width, so the
 * segments that remain share the whole row.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.BiasPercentage
import com.rennomex.multiplatform.ui.domain.story.StoryBiasPercentage
import com.rennomex.multiplatform.ui.extensions.getBackgroundColorResource
import com.rennomex.multiplatform.ui.extensions.getMindPercent
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.c_coverage
import obdebex.ground_multiplatform.generated.resources.l_coverage
import obdebex.ground_multiplatform.generated.resources.r_coverage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_white
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Renders the three segments in left, center, right order inside the caller's modifier. Compose
 * rejects a weight that is not positive, so getMindPercent must return a positive value for any
 * share that passes its segment's greater-than-zero check.
 */
@Composable
fun BiasBar(
    modifier: Modifier,
    percentage: StoryBiasPercentage,
    leftColor: String,
    rightColor: String,
    centerColor: String,
) {
    // Weighted children split the row's width in proportion to their weights. For example, weights
    // 2, 1 and 1 give the left segment half the width and the other two a quarter each.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // Left segment (only show if leftPercentage > 0)
        if (percentage.leftPercentage() > 0) {
            // The center and right Rows set their own height to 18dp. This Row has no height
            // modifier, so its height comes from the 18dp Box inside it.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .weight(getMindPercent(percentage.leftPercentage()))
                    .background(color = Color(getBackgroundColorResource("left",
                        leftColor,
                        centerColor,
                        rightColor
                    )))
            ) {
                // The fixed 18dp height keeps every segment's label the same height. The parent's
                // Arrangement.Center centres the label across the segment's width.
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The l_coverage string is formatted with the String from getLeftPercent(), so
                    // this composable applies no rounding of its own. The label is drawn in the
                    // universal white colour.
                    Text(
                        text = stringResource(Res.string.l_coverage, percentage.getLeftPercent()),
                        style = TextStyle(
                            color = md_theme_ground_universal_white,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                    )
                }
            }
        }

        // Center segment (only show if centerPercentage > 0)
        if (percentage.centerPercentage() > 0) {
            // This segment differs from the left one only in its explicit 18dp height, the
            // "center" colour key and its label colour.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .weight(getMindPercent(percentage.centerPercentage()))
                    .height(18.dp)
                    .background(color = Color(getBackgroundColorResource("center",
                        leftColor,
                        centerColor,
                        rightColor
                    )))
            ) {
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The center label uses the brand colour, while the left and right labels use
                    // white.
                    Text(
                        text = stringResource(Res.string.c_coverage, percentage.getCenterPercent()),
                        style = TextStyle(
                            color = md_theme_ground_brand,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                    )
                }
            }
        }

        // Right segment (only show if rightPercentage > 0)
        if (percentage.rightPercentage() > 0) {
            // The right segment uses the "right" key, so getBackgroundColorResource picks its
            // colour from the same three strings.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .weight(getMindPercent(percentage.rightPercentage()))
                    .height(18.dp)
                    .background(color = Color(getBackgroundColorResource("right",
                        leftColor,
                        centerColor,
                        rightColor
                    )))
            ) {
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(Res.string.r_coverage, percentage.getRightPercent()),
                        style = TextStyle(
                            color = md_theme_ground_universal_white,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                    )
                }
            }
        }
    }
}


/**
 * Same layout as BiasBar, with two additions. dotIndex picks the segment that can show a dot: 0 is
 * left, 1 is center and 2 is right, and any other value shows none. showIndicator must also be
 * true for a dot to appear. highlighted changes the dot and label colours of the left and right
 * segments only.
 */
@Composable
fun BiasBarWithIndicator(
    modifier: Modifier,
    percentage: BiasPercentage,
    dotIndex: Int,
    leftColor: String,
    rightColor: String,
    centerColor: String,
    highlighted: Boolean,
    showIndicator: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // The shares here are Float properties, not method calls. A NaN share fails this check, so
        // its segment is skipped and roundToInt, which throws on NaN, is never reached for it.
        if (percentage.leftPercentage > 0) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .weight(getMindPercent(percentage.leftPercentage))
                    .background(color = Color(getBackgroundColorResource("left",
                        leftColor,
                        centerColor,
                        rightColor
                    )))
            ) {
                // No dot is drawn when this segment covers the whole bar. The test uses the raw
                // float, so 100f hides the dot, but 99.6f still shows it even though the label
                // rounds to 100.
                if (showIndicator && dotIndex == 0 && percentage.leftPercentage != 100f) {
                    // The tint replaces the drawable's own colour. When highlighted, the dot takes
                    // the brand colour to match the highlighted label below.
                    Image(
                        painter = painterResource(Res.drawable.ic_m_dot_white),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        contentDescription = "Bias dot",
                        colorFilter = ColorFilter
                            .tint(if (highlighted) md_theme_ground_brand else md_theme_ground_universal_white)
                    )
                    // Keeps 4dp between the dot and the label. It sits inside the same condition,
                    // so there is no gap when the dot is absent.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // roundToInt rounds half values upward, so 33.5f becomes "34" and 33.4f
                    // becomes "33". As a result, the three labels need not add up to exactly 100.
                    Text(
                        text = stringResource(Res.string.l_coverage, percentage.leftPercentage.roundToInt().toString()),
                        style = TextStyle(
                            color = if (highlighted) md_theme_ground_brand else md_theme_ground_universal_white,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                    )
                }
            }
        }
        // The center share is handled the same way as the left: it is left out when zero or below,
        // and weighted by getMindPercent otherwise.
        if (percentage.centerPercentage > 0) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .weight(getMindPercent(percentage.centerPercentage))
                    .height(18.dp)
                    .background(color = Color(getBackgroundColorResource("center",
                        leftColor,
                        centerColor,
                        rightColor
                    )))
            ) {
                // The center dot appears only when dotIndex is 1 and the center share is not
                // exactly 100f. It uses the black dot drawable and is always tinted brand,
                // whatever highlighted is.
                if (showIndicator && dotIndex == 1 && percentage.centerPercentage != 100f) {
                    Image(
                        painter = painterResource(Res.drawable.ic_m_dot_black),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        contentDescription = "Bias dot",
                        colorFilter = ColorFilter.tint(md_theme_ground_brand)
                    )
                    // Gap between the center dot and its label, present only when the dot is
                    // drawn.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The center label stays brand-coloured in both highlighted states.
                    Text(
                        text = stringResource(Res.string.c_coverage, percentage.centerPercentage.roundToInt().toString()),
                        style = TextStyle(
                            color = md_theme_ground_brand,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                    )
                }
            }
        }
        // Reads the right share from the rigthPercentage property of BiasPercentage.
        if (percentage.rigthPercentage > 0) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .weight(getMindPercent(percentage.rigthPercentage))
                    .height(18.dp)
                    .background(color = Color(getBackgroundColorResource("right",
                        leftColor,
                        centerColor,
                        rightColor
                    )))
            ) {
                // The right dot appears only when dotIndex is 2 and the right share is not exactly
                // 100f. When highlighted, it is tinted with the theme's onSurface colour rather
                // than brand.
                if (showIndicator && dotIndex == 2 && percentage.rigthPercentage != 100f) {
                    Image(
                        painter = painterResource(Res.drawable.ic_m_dot_white),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        contentDescription = "Bias dot",
                        colorFilter = ColorFilter
                            .tint(if (highlighted) MaterialTheme.colorScheme.onSurface else md_theme_ground_universal_white)
                    )
                    // Gap between the right dot and its label, present only when the dot is drawn.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The right label follows the same rule as its dot: the theme's onSurface
                    // colour when highlighted and universal white otherwise. It is read from
                    // MaterialTheme, so it changes with the active colour scheme.
                    Text(
                        text = stringResource(Res.string.r_coverage, percentage.rigthPercentage.roundToInt().toString()),
                        style = TextStyle(
                            color = if (highlighted) MaterialTheme.colorScheme.onSurface else md_theme_ground_universal_white,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                        )
                    )
                }
            }
        }
    }
}
