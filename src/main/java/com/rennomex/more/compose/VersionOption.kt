/*
 * Shows a single given string centered across the full width, with 8dp above and 25dp below, in
 * 16sp weight-480 text.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R as AppResources

@Composable
fun VersionOption(text: String) {
    // fillMaxWidth is what lets Alignment.Center center the text horizontally. Without it the Box
    // would wrap the text and the centering would have no visible effect.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 25.dp),
        contentAlignment = Alignment.Center
    ) {
        // The color comes from the textColor resource through colorResource, not from
        // MaterialTheme.colorScheme as in TopStoriesOption.
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(AppResources.color.textColor),
                fontSize = 16.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(
                    Font(
                        AppResources.font.universal_sans_480
                    )
                )
            )
        )
    }
}
