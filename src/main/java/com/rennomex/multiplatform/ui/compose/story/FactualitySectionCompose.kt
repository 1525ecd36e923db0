/*
 * Renders one tappable row of a factuality breakdown: a tinted dot, the bucket name, its share as
 * a percentage and an arrow that shows whether the section is open. The caller owns the expanded
 * state and the share value, and the row only reports taps by passing its own bucket type back
 * through onClick, then shows whatever expanded flag it is given next. The expanded flag picks
 * both the font resource and the arrow's rotation, while the bucket type picks the dot's tint
 * through getColorForFactualityType.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.repository.type.FactualityBucketType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.analysis_collapse_section
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_white
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun FactualitySectionCompose(
    type: FactualityBucketType,
    name: String,
    sharePercent: Int,
    expanded: Boolean,
    onClick: (FactualityBucketType) -> Unit,
) {
    val dotColor = getColorForFactualityType(type)
    // The font family is rebuilt on each recomposition from the expanded flag, so the name and the
    // percentage switch fonts together whenever the caller flips the section open or closed.
    val sohneFont = FontFamily(Font(if (expanded) Res.font.sohne else Res.font.sohne_buch))

    // Padding comes before clickable, so the 16 dp top gap is not part of the tap area, while the
    // dot, label, percentage and arrow together form one tap target that reports this row's type.
    Row(
        modifier =
            Modifier
                .wrapContentHeight()
                .padding(top = 16.dp)
                .clickable(onClick = { onClick(type) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One white dot drawable is tinted per bucket through a ColorFilter, so a single asset
        // serves every bucket type; the 2 dp padding sits inside the 18 dp size.
        Image(
            painter = painterResource(Res.drawable.ic_m_dot_white),
            contentDescription = "Bias dot",
            modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(2.dp)
                    .width(18.dp)
                    .height(18.dp),
            colorFilter = ColorFilter.tint(dotColor),
        )

        // weight(1f) gives the name all width left over after the percentage and the arrow, which
        // keeps those two pushed to the row's end.
        Text(
            text = name,
            modifier =
                Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
                    .align(Alignment.CenterVertically),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontFamily = sohneFont,
            ),
        )
        // The value is printed as given with a percent sign appended, so 42 shows as "42%";
        // nothing clamps it to 0..100.
        Text(
            text = "$sharePercent%",
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight(680),
                fontFamily = sohneFont,
                textAlign = TextAlign.Center,
            ),
        )
        // Unrotated when expanded and turned 180 degrees when collapsed; the content description
        // stays the same string in both states.
        Icon(
            painter = painterResource(Res.drawable.ic_m_arrow),
            contentDescription = stringResource(Res.string.analysis_collapse_section),
            modifier =
                Modifier
                    .padding(start = 8.dp)
                    .width(18.dp)
                    .height(18.dp)
                    .rotate(if (expanded) 0f else 180f),
            tint = MaterialTheme.colorScheme.onBackground,
        )
    }
}

/**
 * Maps each bucket type to a fixed dot color. The when is an expression with no else branch, so it
 * must cover every value of the type, and a newly added value will not compile until it gets a
 * color here.
 */
fun getColorForFactualityType(type: FactualityBucketType): Color {
    return when (type) {
        FactualityBucketType.HIGH -> Color(0xff555555)
        FactualityBucketType.MIXED -> Color(0xff666462)
        FactualityBucketType.LOW -> Color(0xff999795)
        FactualityBucketType.VERY_HIGH -> Color(0xff1a1a19)
        FactualityBucketType.VERY_LOW -> Color(0xfff7f7f7)
    }
}
