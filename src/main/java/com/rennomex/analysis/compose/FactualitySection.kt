/*
 * Renders one tappable row for a factuality bucket: a tinted dot, the title, the percentage and an
 * arrow. A tap is reported back through the callback together with the row's bucket type. The
 * caller owns the expanded flag, and the row only reflects it by switching both texts to the
 * heavier font and turning the arrow. getColorForType gives each bucket a fixed grey for the dot,
 * and the preview shows a collapsed LOW row in light and dark mode.
 */
package com.rennomex.analysis.compose

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.analysis.R
import com.rennomex.analysis.repository.FactualityBucketType

/**
 * Holds no state of its own. Tapping does not toggle expanded here, so the caller must flip it
 * inside action and recompose, or the row never changes.
 */
@Composable
fun FactualitySectionCompose(
    type: FactualityBucketType,
    title: String,
    percent: Int,
    expanded: Boolean,
    action: (FactualityBucketType) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = 16.dp)
            .clickable {
                // Passing type back lets one shared handler serve every row and still tell which
                // bucket was tapped.
                action(type)
            }
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_dot_white),
            contentDescription = "Bias dot",
            colorFilter = ColorFilter.tint(getColorForType(type)),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(2.dp)
                .width(18.dp)
                .height(18.dp)
        )

        Text(
            text = title,
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(if (expanded) R.font.universal_sans_800 else R.font.universal_sans_480)
                ),
                color = colorResource(R.color.textColor)
            ),
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1f)
                .align(Alignment.CenterVertically),
        )

        Text(
            text = "$percent%",
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(if (expanded) R.font.universal_sans_800 else R.font.universal_sans_480)
                ),
                fontWeight = FontWeight(680),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            ),
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = stringResource(id = R.string.analysis_collapse_section),
            tint = colorResource(R.color.textColor),
            modifier = Modifier
                .padding(start = 8.dp)
                .width(18.dp)
                .height(18.dp)
                .rotate(if (expanded) 0f else 180f)
        )
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun FactualitySectionComposePreview() {

    val type = FactualityBucketType.LOW
    // The empty trailing lambda means taps do nothing in the preview.
    FactualitySectionCompose(type, "Title", 10, false) {

    }
}

fun getColorForType(type: FactualityBucketType): Color {
    // Because this when is an expression over the enum with no else branch, any new bucket type
    // must get a colour here before the code compiles. The greys get lighter from VERY_HIGH to
    // VERY_LOW.
    return when (type) {
        FactualityBucketType.HIGH -> Color(0xFF555555)
        FactualityBucketType.MIXED -> Color(0xFF767774)
        FactualityBucketType.LOW -> Color(0xFFA6A6A1)
        FactualityBucketType.VERY_HIGH -> Color(0xFF393938)
        FactualityBucketType.VERY_LOW -> Color(0xFFDADBD6)
    }
}
