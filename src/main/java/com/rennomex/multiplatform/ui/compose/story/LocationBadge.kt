/*
 * Draws a small badge with a location string centered on a rounded, filled background, using theme
 * color constants and one font resource.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.md_theme_ground_location_background
import com.rennomex.multiplatform.ui.md_theme_ground_location_content
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font

@Composable
fun LocationLabel(location: String) {
    // Height is fixed at 24 dp, but the Box sets no width, so the badge is as wide as the text
    // plus 4 dp on each side. The border and the fill use the same color and the same 4 dp corner
    // shape, so the outline blends with the fill. Padding is applied last, so it insets only the
    // content. Vertical padding is zero, so the text is centered over the full 24 dp.
    Box(
        modifier =
            Modifier
                .height(24.dp)
                .border(
                    width = 0.5.dp,
                    color = md_theme_ground_location_background,
                    shape = RoundedCornerShape(4.dp),
                )
                .background(
                    md_theme_ground_location_background,
                    RoundedCornerShape(4.dp),
                )
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Centered text alignment only matters if the location wraps onto several lines, because
        // single-line text is already centered by the Box.
        Text(
            text = location,
            style = TextStyle(
                color = md_theme_ground_location_content,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
            ),
        )
    }
}
