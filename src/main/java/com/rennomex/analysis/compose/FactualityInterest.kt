/*
 * Draws a small rounded pill with a source's icon beside its name, and calls the supplied callback
 * with the interest id when it is tapped. Colors, font and the icon description all come from app
 * resources, so the look follows the resources for the current theme. The preview function shows
 * the pill in light and night modes.
 */
package com.rennomex.analysis.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.rennomex.analysis.R

/**
 * Only sourceName and sourceIcon are shown; interestId is never displayed and only goes to
 * openProfile on a tap.
 */
@Composable
fun FactualityInterest(
    sourceName: String,
    sourceIcon: String,
    interestId: String,
    openProfile: (String) -> Unit
) {
    // Modifier order matters: the background comes before padding, so the rounded fill covers the
    // 6dp inset, while clickable comes after it, so taps register only inside that inset.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .background(
                colorResource(id = R.color.carouselBackgroundColor),
                RoundedCornerShape(25.dp)
            )
            .padding(6.dp)
            .clickable { openProfile(interestId) },
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the icon from the sourceIcon string; the tinted circle stays visible while it
        // loads or if no image arrives.
        AsyncImage(
            model = sourceIcon,
            contentDescription = stringResource(id = R.string.source_icon_description),
            modifier = Modifier
                .size(18.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.brandColor_66))
        )
        // Long names stay on one line and end in an ellipsis instead of wrapping.
        Text(
            text = sourceName,
            color = colorResource(id = R.color.textColor),
            fontSize = 12.sp,
            fontFamily = FontFamily(
                Font(
                    R.font.universal_sans_480
                )
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The two Preview annotations render the same pill with day and night resources.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun PreviewFactualityInterest() {
    // The trailing empty lambda is openProfile, so taps in the preview do nothing.
    FactualityInterest(
        sourceName = "Name",
        sourceIcon = "icon",
        interestId = "id"
    ) {}
}
