/*
 * Draws a horizontal bar split into left, center and right segments whose widths follow the three
 * shares in a BiasPercentage. Each segment is labelled with its rounded percentage and coloured
 * from the caller's bias colour strings. BiasBarWithIndicator builds every segment the same way:
 * skip it when its share is not positive, size it by weight, paint its background, and optionally
 * put a dot before the label to mark the selected segment. The preview composable renders the bar
 * with and without that dot.
 */
package com.rennomex.eventlist.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.core.ui.graphics.drawable.getBackgroundColorResource
import com.rennomex.core.ui.graphics.drawable.getMindPercent
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.domain.BiasPercentage
import kotlin.math.roundToInt

/**
 * Segments with a zero or negative share are left out, so the remaining ones divide the whole row
 * width by their weights; with left 50, center 0 and right 50, only two equal halves are drawn.
 * index picks the segment that may get the dot: 0 left, 1 center, 2 right, and any other value
 * shows no dot. isDark switches every label and dot to textColorInverted; otherwise left and right
 * use white and center uses black.
 */
@Composable
fun BiasBarWithIndicator(modifier: Modifier, percentage: BiasPercentage, index: Int, leftBias: String?, centerBias: String?, rightBias: String?, isDark: Boolean, isFilter: Boolean) {
    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        if (percentage.leftPercentage > 0.0f )  {
            // The weight is whatever getMindPercent returns for this share. The background comes
            // from getBackgroundColorResource, given the side name and the three bias strings in
            // left, right, center order, which differs from this function's parameter order.
            Row(modifier = Modifier
                .weight(getMindPercent(percentage.leftPercentage))
                .background(Color(getBackgroundColorResource("left", leftBias, rightBias, centerBias))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // The dot appears only when filtering, this segment is the selected one, and its
                // share is not exactly 100f, so a bar made of one full segment shows only its
                // label.
                if(isFilter && index == 0 && percentage.leftPercentage != 100f)
                {
                    Image(
                        painter = painterResource(R.drawable.ic_dot_white),
                        contentDescription = "Bias dot",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(colorResource(if(isDark) R.color.textColorInverted else R.color.universalWhite))
                    )
                    // Keeps a 4 dp gap between the dot and the label text.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // roundToInt rounds to the nearest whole number, so 33.4 gives "33" and 33.5
                    // gives "34"; that string fills the l_coverage resource's format argument.
                    Text(
                        text = stringResource(R.string.l_coverage, percentage.leftPercentage.roundToInt().toString()),
                        style = TextStyle(color = colorResource(if(isDark) R.color.textColorInverted else R.color.universalWhite),fontSize = 12.sp, fontWeight = FontWeight( 680), fontFamily = FontFamily(Font(R.font.universal_sans_680)))
                    )
                }
            }
        }
        if (percentage.centerPercentage > 0.0f) {
            // Unlike the left segment, this Row also fixes its own height at 18 dp, and its
            // background is chosen with the "center" side name.
            Row(modifier = Modifier
                .weight(getMindPercent(percentage.centerPercentage))
                .height(18.dp)
                .background(Color(getBackgroundColorResource("center", leftBias, rightBias, centerBias))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // Same dot rule as the left segment, but for index 1; here the drawable is the
                // black dot, tinted universalBlack in light mode to match the black label.
                if(isFilter && index == 1 && percentage.centerPercentage != 100f)
                {
                    Image(
                        painter = painterResource(R.drawable.ic_dot_black),
                        contentDescription = "Bias dot",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(colorResource(if(isDark) R.color.textColorInverted else R.color.universalBlack))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.c_coverage, percentage.centerPercentage.roundToInt().toString()),
                        style = TextStyle(color = colorResource(if(isDark) R.color.textColorInverted else R.color.universalBlack),fontSize = 12.sp, fontWeight = FontWeight( 680), fontFamily = FontFamily(Font(R.font.universal_sans_680)))
                    )
                }
            }
        }
        // Reads the share from rigthPercentage and colours the background with the "right" side
        // name.
        if (percentage.rigthPercentage > 0.0f) {
            Row(modifier = Modifier
                .weight(getMindPercent(percentage.rigthPercentage))
                .height(18.dp)
                .background(Color(getBackgroundColorResource("right", leftBias, rightBias, centerBias))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // Same dot rule for index 2, using the white dot like the left segment.
                if(isFilter && index == 2 && percentage.rigthPercentage != 100f)
                {
                    Image(
                        painter = painterResource(R.drawable.ic_dot_white),
                        contentDescription = "Bias dot",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(colorResource(if(isDark) R.color.textColorInverted else R.color.universalWhite))
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Box(
                    modifier = Modifier.height(18.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.r_coverage, percentage.rigthPercentage.roundToInt().toString()),
                        style = TextStyle(color = colorResource(if(isDark) R.color.textColorInverted else R.color.universalWhite),fontSize = 12.sp, fontWeight = FontWeight( 680), fontFamily = FontFamily(Font(R.font.universal_sans_680)))
                    )
                }
            }
        }
    }
}

/**
 * Two preview annotations render the same content under two uiMode values; isDark stays false in
 * both calls.
 */
@Preview(showBackground = true, uiMode = 16)
@Preview(showBackground = true, uiMode = 32)
@Composable
fun BiasBarWithIndicatorPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Three equal 33f shares give three equal-width segments labelled "33". isFilter true with
        // index 0 puts the dot on the left segment.
        BiasBarWithIndicator(modifier = Modifier.fillMaxWidth(), percentage = BiasPercentage(33f, 3, 33f, 3, 33f, 3), index = 0, leftBias = "#204986", centerBias = "#FFFFFF", rightBias = "#802727", isDark = false, isFilter = true)
        // Same data with isFilter false, so no dot is drawn even though index is 0, which lets the
        // two rows be compared.
        BiasBarWithIndicator(modifier = Modifier.fillMaxWidth(), percentage = BiasPercentage(33f, 3, 33f, 3, 33f, 3), index = 0, leftBias = "#204986", centerBias = "#FFFFFF", rightBias = "#802727", isDark = false, isFilter = false)
    }
}
