/*
 * Draws a short text label on a rounded, colored background, with one flag switching between a
 * larger, heavier style and a smaller, lighter one. Font size, font file, weight and minimum
 * height are each picked from `highlighted` and combined into one TextStyle for the centered Text.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font

@Composable
fun InterestRatingLabel(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    highlighted: Boolean = true
) {
    val fontSize = if (highlighted) 14.sp else 12.sp
    val fontFamily = FontFamily(
        Font(if (highlighted) Res.font.sohne_kraftig else Res.font.sohne_buch),
    )
    // The weights 680 and 480 fall between the named constants, so the numeric constructor is used
    // to pass them directly.
    val fontWeight =
        FontWeight(
            if (highlighted) 680 else 480,
        )

    // The caller's modifier comes first in the chain. Background is applied before padding, so the
    // color and rounded shape cover the padded area around the text.
    Box(
        modifier =
            modifier
                .heightIn(min = if (highlighted) 24.dp else 22.dp)
                .background(
                    color = backgroundColor,
                    shape = RoundedCornerShape(4.dp),
                ).padding(
                    horizontal = 6.dp,
                    vertical = 4.dp,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style =
                TextStyle(
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                ),
        )
    }
}
