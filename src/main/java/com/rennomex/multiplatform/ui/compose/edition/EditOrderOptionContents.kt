/*
 * Renders the reorder title, the settings_reoder string, as a single centred Text. It is a
 * RowScope extension, so it can only be called inside a Row's content lambda, although it uses no
 * RowScope members itself.
 */
package com.rennomex.multiplatform.ui.compose.edition

import obdebex.ground_multiplatform.generated.resources.settings_reoder
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@Composable
fun RowScope.reorderTitleContent() {
    // The colour comes from the theme's onSurface role and changes with the colour scheme. The
    // 18sp size, weight 680 and sohne_kraftig font match the other RowScope labels in this
    // package.
    Text(
        text = stringResource(Res.string.settings_reoder),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )
    )
}
