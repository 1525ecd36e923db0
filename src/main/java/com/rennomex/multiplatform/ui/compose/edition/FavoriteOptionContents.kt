/*
 * Renders the manage label, the Res.string.manage text, as one centred Text inside a Row. It is a
 * RowScope extension, so it needs a Row's content lambda even though it reads nothing from the
 * scope.
 */
package com.rennomex.multiplatform.ui.compose.edition

import obdebex.ground_multiplatform.generated.resources.manage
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
fun RowScope.manageContent() {
    // This label uses onBackground rather than the onSurface used by the reorder title. The two
    // look the same only where the theme gives both roles one colour.
    Text(
        text = stringResource(Res.string.manage),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textAlign = TextAlign.Center,
        )
    )
}
