/*
 * Draws a small rounded, clickable badge for an ownership category. When unlocked, the badge is
 * filled with the color parsed from the caller's color string, or with a per-category color
 * resource if parsing fails. When locked, it stays transparent, uses the plain text color and adds
 * a tinted lock icon. The label "+" is styled differently: bigger font, its own font resource, a
 * transparent border and no horizontal padding. Two previews render it in light and dark mode for
 * each value from OwnershipLabelProvider.
 */
package com.rennomex.event.compose

import android.content.res.Configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import com.rennomex.event.R as AppResources

@Composable
public fun OwnershipLabel(
    unlocked: Boolean,
    label: String,
    category: String,
    color: String,
    click: () -> Unit
) {
    // The "+" label gets 18sp, so it stands out against the 12sp used for all other labels.
    val fontSizeValue =  if(label != "+") 12.sp else 18.sp
    // Background is applied before padding, so the fill covers the full 24dp-high box. Clickable
    // comes after padding, so the tap area excludes the 4dp side insets.
    Box(
        modifier = Modifier
            .height(24.dp)
            .border(
                width = 0.5.dp,
                color = colorResource(id = if(label != "+") AppResources.color.imageBorderColor else AppResources.color.transparentColor),
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = if (unlocked) 
                    Color(resolveOwnerColor(category, color, LocalContext.current))
                else 
                    Color.Transparent,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(
                start = if(label != "+") 4.dp else 0.dp,
                end = if(label != "+") 4.dp else 0.dp
            )
            .clickable { click() },
    )
    {
        Row(
            modifier = Modifier.align(Alignment.Center), // Ensures text is centered inside Box
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // Unlocked text color depends on category, not label: white unless the category is
            // "+". Locked text always uses the theme text color.
            Text(
                text = label,
                style = TextStyle(
                    color = if (unlocked) 
                        Color(color = resolveTextColor(category, LocalContext.current)) 
                    else
                        Color(color = colorResource(id = AppResources.color.textColor).toArgb()),
                    fontSize = fontSizeValue,
                    fontFamily = FontFamily(
                        Font(if(label != "+") {
                            AppResources.font.universal_sans_680
                        }
                        else {
                            AppResources.font.universal_sans_800
                        })
                    ),
                    textAlign = TextAlign.Center,
                )
            )
            // Only locked badges show the lock icon, inset 4dp from the text and tinted to match
            // the locked text color.
            if (!unlocked) {
                Image(
                    painter = painterResource(AppResources.drawable.ic_lock),
                    contentDescription = stringResource(AppResources.string.blindspot_locked_description),
                    modifier = Modifier.padding(start = 4.dp).size(18.dp),
                    colorFilter =  ColorFilter.tint(colorResource(id = AppResources.color.textColor)),
                )
            }
        }
    }
}

/**
 * The two previews differ only in night mode, so each provider value is checked against both color
 * schemes.
 */
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    showBackground = true,
    backgroundColor = 0,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
public fun OwnershipLabelPreview(@PreviewParameter(provider = OwnershipLabelProvider::class) ownership: String) {
     // In this preview only "Ownership" renders locked, and every other value renders unlocked
     // with its own category color.
     OwnershipLabel(
        unlocked = ownership != "Ownership", // lock "Ownership" label
        label = ownership,
        category = ownership, // owner category same as label for preview
        color = "",
        click = {}
    )
}

/**
 * Tries the explicit color string first and falls back to the category table only if toColorInt
 * throws. Because runCatching is inline, the inner return exits this function directly with the
 * parsed value. For example, color "#00FF00" returns green whatever the category. Color
 * "not-a-color" with category "Telecom" falls back to ownerTelecomColor. Unknown categories,
 * including "+" and "Ownership", resolve to transparentColor.
 */
private fun resolveOwnerColor(label: String, color: String, context: android.content.Context): Int {
    return runCatching { 
        return color.toColorInt()
    }.getOrElse { when (label) {
            "Government" -> ContextCompat.getColor(context, AppResources.color.ownerGovernmentColor)
            "Other" -> ContextCompat.getColor(context, AppResources.color.ownerOtherColor)
            "Media Conglomerate" -> ContextCompat.getColor(context, AppResources.color.ownerMediaColor)
            "Telecom" -> ContextCompat.getColor(context, AppResources.color.ownerTelecomColor)
            "Corporation" -> ContextCompat.getColor(context, AppResources.color.ownerCorporationColor)
            "Independent" -> ContextCompat.getColor(context, AppResources.color.ownerIndependentColor)
            "Private Equity" -> ContextCompat.getColor(context, AppResources.color.ownerPrivateColor)
            "Individual" -> ContextCompat.getColor(context, AppResources.color.ownerIndividualColor)
            else -> ContextCompat.getColor(context, AppResources.color.transparentColor)
        }
    }
}
/**
 * Mirrors the "+" special case in OwnershipLabel: "+" keeps the theme text color, and every other
 * category gets white text on its colored fill.
 */
private fun resolveTextColor(label: String, context: android.content.Context): Int {
    return if(label != "+") ContextCompat.getColor(context, AppResources.color.universalWhite)
    else ContextCompat.getColor(context, AppResources.color.textColor)
}
