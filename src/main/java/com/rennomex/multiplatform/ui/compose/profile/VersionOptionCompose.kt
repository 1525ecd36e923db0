/*
 * Shows a single line of text, such as a version string, centred across the full available width.
 * It uses the lighter font face at 16sp in the theme's onBackground colour.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import org.jetbrains.compose.resources.Font

/**
 * Stateless: the text is shown exactly as passed, with no formatting or truncation applied here.
 */
@Composable
fun VersionOptionCompose(text: String) {
    // The padding is uneven: 8dp above and 25dp below. Together with the centred alignment, this
    // places the text horizontally in the middle of the width.
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(
                top = 8.dp,
                bottom = 25.dp,
            ),
        contentAlignment = Alignment.Center,
        content = {
            val fontFamily = FontFamily(Font(Res.font.sohne_buch))
            Text(
                text,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight(480),
                    fontSize = 16.sp,
                ),
            )
        },
    )
}
