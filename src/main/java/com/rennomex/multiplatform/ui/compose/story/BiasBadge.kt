/*
 * Draws a small rounded badge that shows a bias label, with its background and text colors chosen
 * from that label. BiasLabel passes the label and three color strings to pickBiasColor, hands the
 * chosen string to getSafeColor, and wraps the result in Color. It takes its text color from
 * biasTextColor. Both helpers match the same six left and right label strings, and any other label
 * goes to the center branch.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font

/**
 * Labels match exactly and case-sensitively. For example, "Lean Left" gets leftColor with white
 * text, while "lean left" or "Center" falls through to centerColor with black text.
 */
@Composable
fun BiasLabel(label: String,leftColor: String,rightColor: String,centerColor: String) {
    // The height is fixed at 24dp with 4dp of horizontal padding, so the badge's width follows the
    // label text. The rounded shape applies only to the background.
    Box(
        modifier = Modifier
            .height(24.dp)
            .background(
                Color(
                    getSafeColor(
                        pickBiasColor(label,leftColor,rightColor,centerColor)
                    )
                ), shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 4.dp, end = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Loads the sohne_kraftig font resource at 12sp, with the text centered within the Box.
        Text(
            text = label,
            style = TextStyle(
                color = biasTextColor(label),
                fontSize = 12.sp,
                fontFamily = FontFamily(
                    Font(
                        Res.font.sohne_kraftig,
                    )
                ),
                textAlign = TextAlign.Center
            ),
        )
    }
}


/**
Decide background color based on label type.
 */
fun pickBiasColor(
    label: String,
    leftColor: String,
    rightColor: String,
    centerColor: String,
): String =
    when (label) {
        "Left", "Far Left", "Lean Left" -> leftColor
        "Right", "Far Right", "Lean Right" -> rightColor
        else -> centerColor
    }

/**
Decide text color based on label type.
 */
fun biasTextColor(label: String): Color =
    when (label) {
        "Left", "Far Left", "Lean Left" -> md_theme_ground_universal_white
        "Right", "Far Right", "Lean Right" -> md_theme_ground_universal_white
        else -> md_theme_ground_universal_black
    }
