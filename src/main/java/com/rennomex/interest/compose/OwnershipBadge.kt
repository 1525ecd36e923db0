/*
 * Draws a small rounded, bordered, clickable tag that shows an ownership label in white text on a
 * fill color. The fill comes from resolveOwnershipColor. It uses an explicit color string when one
 * parses, and otherwise maps the category to a color resource. The previews pass each string from
 * OwnershipLabelProvider with an empty color, so they show the category mapping.
 */
package com.rennomex.interest.compose

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.rennomex.interest.R

@Composable
fun OwnershipLabel(label: String, category: String, color: String, click: () -> Unit) {
    // The fill is chosen from category and color, not from label, so the shown text and the fill
    // color can disagree.
    Box(
        modifier = Modifier
            .border(0.5.dp, Color(colorResource(id = R.color.imageBorderColor).toArgb()), RoundedCornerShape(4.dp))
            .background(
                color = Color(resolveOwnershipColor(category, color, LocalContext.current)),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 4.dp)
            .clickable(onClick = click),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row centers itself inside the Box, overriding the Box's TopStart content alignment.
        Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The text color never varies, because resolveUniversalWhite ignores the label.
            Text(text = label, style = TextStyle(
                color = Color(resolveUniversalWhite(label, LocalContext.current)),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                textAlign = TextAlign.Center
            ))
        }
    }
}

// Uses the given color string if it parses, otherwise a color picked by ownership category.
private fun resolveOwnershipColor(label: String, colorString: String, context: Context): Int {
    // parseColor throws for strings it cannot read, so an empty or malformed color drops into the
    // category lookup. For example, color "#FF0000" gives red for any category, while "" with
    // category "Telecom" gives ownerTelecomColor.
    return try {
        AndroidColor.parseColor(colorString)
    } catch (throwable: Throwable) {
        // Category matching is exact and case-sensitive. Any name not listed, such as "Ownership"
        // or "+", gets transparentColor, leaving the border and text with no fill.
        when (label) {
            "Individual" -> ContextCompat.getColor(context, R.color.ownerIndividualColor)
            "Independent" -> ContextCompat.getColor(context, R.color.ownerIndependentColor)
            "Government" -> ContextCompat.getColor(context, R.color.ownerGovernmentColor)
            "Private Equity" -> ContextCompat.getColor(context, R.color.ownerPrivateColor)
            "Corporation" -> ContextCompat.getColor(context, R.color.ownerCorporationColor)
            "Telecom" -> ContextCompat.getColor(context, R.color.ownerTelecomColor)
            "Media Conglomerate" -> ContextCompat.getColor(context, R.color.ownerMediaColor)
            "Other" -> ContextCompat.getColor(context, R.color.ownerOtherColor)
            else -> ContextCompat.getColor(context, R.color.transparentColor)
        }
    }
}

/**
 * Always returns universalWhite and never reads label.
 */
private fun resolveUniversalWhite(label: String, context: Context): Int {
    return ContextCompat.getColor(context, R.color.universalWhite)
}

@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0)
fun OwnershipLabelPreview(@PreviewParameter(
    provider = OwnershipLabelProvider::class
) ownership: String) {
    // Passing the same string as label and category, with an empty color, shows each category's
    // fallback color under its own name.
    OwnershipLabel(label = ownership, category = ownership, color = "") {}
}
