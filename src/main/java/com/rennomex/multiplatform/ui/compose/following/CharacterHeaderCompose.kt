/*
 * Draws the heading that starts one alphabetical group in the followed list: the character in 22sp
 * Sohne, optionally preceded by a divider. The caller does the grouping and passes isFirst, so
 * divider placement depends entirely on that flag.
 */
package com.rennomex.multiplatform.ui.compose.following

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font

/**
 * Header of one letter group in the followed-topics list. Every group but the first is set off
 * from the one above it by a divider.
 */
@Composable
fun CharacterHeaderCompose(character: Char, isFirst: Boolean) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The first group gets no divider, so no line appears above the list's top heading. Any
        // group passed with isFirst = true is likewise left without a separator from the group
        // above it.
        if (!isFirst) {
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
        Text(
            text = character.toString(),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            style =
                TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    color = MaterialTheme.colorScheme.onBackground,
                ),
        )
    }
}
