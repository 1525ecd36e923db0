/*
 * Renders a small rounded badge that shows a bias label, tinted with the color chosen for that
 * label's side. The label string drives two lookups: selectBiasColor picks the background from the
 * three caller colors, and labelTextColor picks white or black text from resources. Both match the
 * same six exact labels, so any other label, such as "Center", gets the center color with black
 * text.
 */
package com.rennomex.event.compose

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.rennomex.event.R

@Composable
fun BiasLabel(
    label:String,
    leftColor: String?,
    rightColor: String?,
    centerColor: String?
) {
    // The chosen string goes through android.graphics.Color.parseColor, so it must be in a format
    // that method accepts, like "#204986".
    Box(
        modifier = Modifier
            .height(24.dp)
            .background(
                color = Color(android.graphics.Color.parseColor(selectBiasColor(label,leftColor,rightColor,centerColor))),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 4.dp, end = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            style = TextStyle(
                color = Color(labelTextColor(label, LocalContext.current)),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                textAlign = TextAlign.Center,
            )
        )
    }
}

/**
 * The two annotations render each BiasProvider label once in light mode and once in night mode.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun BiasLabelPreview(
    @PreviewParameter(BiasProvider::class) bias:String
) {
    // With these colors, "Center" renders on "#FFFFFF" with black text.
    BiasLabel(bias, "#204986", "#802727", "#FFFFFF")
}

/**
 * Resolves the resource through the current composition context, so night-mode color resources
 * take effect where they are defined.
 */
@ColorInt
private fun labelTextColor(label: String, context: Context): Int {
    return when (label) {
        "Far Left" -> R.color.universalWhite
        "Left" -> R.color.universalWhite
        "Lean Left" -> R.color.universalWhite
        "Right" -> R.color.universalWhite
        "Far Right" -> R.color.universalWhite
        "Lean Right" -> R.color.universalWhite
        else -> R.color.universalBlack
    }.let { ContextCompat.getColor(context, it) }
}

/**
 * Matching is exact and case-sensitive; for example, "lean left" falls to else and returns
 * centerColor.
 */
private fun selectBiasColor(label:String, leftColor: String?, rightColor: String?, centerColor: String?): String? {
    return when(label) {
        "Far Left" -> leftColor
        "Left" -> leftColor
        "Lean Left" -> leftColor
        "Right" -> rightColor
        "Far Right" -> rightColor
        "Lean Right" -> rightColor
        else ->  centerColor
    }
}
