/*
 * Renders a short text label inside a fixed-height rounded pill filled with the ground-location
 * theme colors, and previews it in light and dark mode with each sample string from
 * LocationProvider.
 */
package com.rennomex.event.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.event.R as AppResources
import com.rennomex.multiplatform.ui.md_theme_ground_location_background
import com.rennomex.multiplatform.ui.md_theme_ground_location_content

/**
 * The label is shown as given, and the box wraps it horizontally, so an empty string yields a
 * 24dp-tall pill only 8dp wide (4dp padding on each side).
 */
@Composable
fun LocationLabel(label: String) {
    val contentColor = md_theme_ground_location_content

    // The border uses the same color and 4dp corner shape as the fill, so it does not show as a
    // separate edge. Padding comes after background in the chain, so the fill also covers the
    // padded area.
    Box(
        modifier = Modifier
            .height(24.dp)
            .border(0.5.dp, color = md_theme_ground_location_background, shape = RoundedCornerShape(4.dp))
            .background(color = md_theme_ground_location_background, shape = RoundedCornerShape(4.dp))
            .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Horizontal centering in the pill comes from the box's contentAlignment, while
        // TextAlign.Center only aligns lines within the text's own width.
        Text(
            text = label,
            style = TextStyle(
                color = contentColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                textAlign = TextAlign.Center,
            )
        )
    }
}

/**
 * Each of the two annotations renders every provider value, so three strings produce six previews.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun LocationLabelPreview(
    @PreviewParameter(LocationProvider::class) location: String
) {
      LocationLabel(location)
}
