/*
 * Draws one 30dp-high horizontal bar split into up to five colored segments for the very high,
 * high, mixed, low and very low parts of a FactualityPercentage, in that left-to-right order. A
 * part is drawn only when its value is above zero. Its width share is a Row weight taken from
 * getMindFactualityPercent, its fill is the matching color string passed through getSafeColor, and
 * its label is a string resource filled with the rounded value. Transparent 2dp dividers separate
 * the segments.
 */
package com.rennomex.analysis.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.core.ui.graphics.drawable.getMindFactualityPercent
import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.domain.FactualityPercentage
import kotlin.math.roundToInt

/**
 * The five color parameters are nullable strings, and each is only ever handed to getSafeColor.
 * The caller's modifier goes only on the outer Row, so it sets the overall bar size while every
 * segment stays fixed at 30dp high.
 */
@Composable
fun FactualityBar(
    percentage: FactualityPercentage,
    modifier: Modifier,
    veryLowColor: String?,
    lowColor: String?,
    mixedColor: String?,
    highColor: String?,
    veryHighColor: String?
) {
    // Segments share whatever width is left after the fixed 2dp dividers are measured, in
    // proportion to their weights; for example, weights 3 and 1 split that leftover width 75% to
    // 25%.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The strict > 0 test skips empty parts and also NaN, since any comparison with NaN is
        // false, so roundToInt below, which throws on NaN, never receives one.
        if (percentage.veryHighPercentage() > 0.0f) {
            // Compose rejects a weight that is not above zero, so the value
            // getMindFactualityPercent returns for a positive percentage has to stay positive.
            Row(modifier = Modifier
                .weight(getMindFactualityPercent(percentage.veryHighPercentage()))
                .height(30.dp)
                .background(Color(getSafeColor(veryHighColor))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // The label centers itself with its own CenterVertically align, which overrides
                // the Row's Top alignment. roundToInt rounds halves up, so 49.5 is shown as 50.
                Text(
                    text = stringResource(
                        R.string.very_high_coverage,
                        percentage.veryHighPercentage().roundToInt().toString()
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(R.color.universalWhite),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    textAlign = TextAlign.Center
                )
            }
            // Dividers follow the very high and high segments but come before the low and very low
            // ones, and mixed has none; with only high and low present, two dividers meet and
            // leave a 4dp gap.
            Divider(
                modifier = Modifier
                    .height(30.dp)
                    .width(2.dp),
                color = colorResource(R.color.transparentColor)
            )
        }
        if (percentage.highPercentage() > 0.0f) {
            Row(
                modifier = Modifier
                    .weight(getMindFactualityPercent(percentage.highPercentage()))
                    .height(30.dp)
                    .background(Color(getSafeColor(highColor))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(
                        R.string.high_coverage,
                        percentage.highPercentage().roundToInt().toString()
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(R.color.universalWhite),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    textAlign = TextAlign.Center
                )
            }
            Divider(
                modifier = Modifier
                    .height(30.dp)
                    .width(2.dp),
                color = colorResource(R.color.transparentColor)
            )
        }
        // The mixed segment draws no divider of its own. Any gap beside it comes from the high
        // segment's trailing divider or the low segment's leading one.
        if (percentage.mixedPercentage() > 0.0f) {
            Row(
                modifier = Modifier.weight(getMindFactualityPercent(percentage.mixedPercentage())).height(30.dp).background(
                    Color(getSafeColor(mixedColor))
                ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(
                        R.string.mixed_coverage,
                        percentage.mixedPercentage().roundToInt().toString()
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(R.color.universalWhite),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    textAlign = TextAlign.Center
                )
            }
        }
        // Here the divider is placed before the segment, so when low is the first part shown, the
        // bar starts with a 2dp transparent gap.
        if (percentage.lowPercentage() > 0.0f) {
            Divider(
                modifier = Modifier
                    .height(30.dp)
                    .width(2.dp),
                color = colorResource(R.color.transparentColor)
            )

            Row(
                modifier = Modifier
                    .weight(getMindFactualityPercent(percentage.lowPercentage()))
                    .height(30.dp)
                    .background(Color(getSafeColor(lowColor))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(
                        R.string.low_coverage,
                        percentage.lowPercentage().roundToInt().toString()
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(R.color.universalWhite),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    textAlign = TextAlign.Center
                )
            }
        }
        // This uses the same leading-divider layout as low, which makes very low the rightmost
        // segment whenever its value is above zero.
        if (percentage.veryLowPercentage() > 0.0f) {
            Divider(
                modifier = Modifier
                    .height(30.dp)
                    .width(2.dp),
                color = colorResource(R.color.transparentColor)
            )
            Row(
                modifier = Modifier
                    .weight(getMindFactualityPercent(percentage.veryLowPercentage()))
                    .height(30.dp)
                    .background(Color(getSafeColor(veryLowColor))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(
                        R.string.very_low_coverage,
                        percentage.veryLowPercentage().roundToInt().toString()
                    ),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(R.color.universalWhite),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
