/*
 * Draws a full-width, rounded, clickable row with a tinted navigation-arrow icon followed by a
 * text label, and calls changeLocation on each tap. A preview function renders it in light and
 * dark modes. The icon and the text both use the textColor resource, so they match in either
 * theme.
 */
package com.rennomex.eventlist.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.eventlist.R

@Composable
fun LocationBanner(icon: String, text: String, changeLocation: () -> Unit) {
    // Padding comes before background and clickable, so the 16 dp side margins and 8 dp vertical
    // margins stay outside both the rounded tinted area and the tap target.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.transparentColor), RoundedCornerShape(12.dp))
            .clickable { changeLocation() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint recolors the drawable in the same color as the label, at a fixed 20 dp size.
        Image(
            painter = painterResource(R.drawable.ic_navigation_arrow),
            contentDescription = stringResource(R.string.story_source_icon_description),
            modifier = Modifier
                .size(20.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
        )
        // Center alignment only shows when the label wraps onto several lines, because the Text
        // takes just its own content width.
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(R.color.textColor),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily(
                Font(R.font.universal_sans_680)
            ),
        )

        // The weighted spacer takes up the leftover width, which keeps the icon and label packed
        // at the start.
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Two previews render the banner with a fixed label and a no-op click handler, once in day mode
 * and once in night mode.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun LocationBannerItemPreview() {
    LocationBanner(icon = "",
    text = "Location",
    changeLocation = { })
}
