/*
 * Builds two composables with no parameters or state. removeTitleContent draws a header: the
 * settings_remove_title string above a full-width divider, set 16dp from the top and 14dp from
 * each side. editOptionContent only forwards to EditOptionCompose. Colours come from the current
 * MaterialTheme, so both must run inside a composition where a theme is in place.
 */
package com.rennomex.multiplatform.ui.compose.edition

import obdebex.ground_multiplatform.generated.resources.settings_remove_title
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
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
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@Composable
fun removeTitleContent() {
    // The top padding pushes everything down 16dp. TopStart pins the Column to the top-left corner
    // of the Box.
    Box(modifier = Modifier.padding(top = 16.dp), contentAlignment = Alignment.TopStart) {
        // spacedBy puts a 16dp gap between the title and the divider. Its CenterVertically
        // argument only matters if the Column is given more height than its two children need.
        Column(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // A lineHeight equal to the 14sp font size keeps the text box tight against the
            // glyphs. Weight 680 sits between SemiBold (600) and Bold (700), and how it renders
            // depends on the sohne_kraftig font file.
            Text(
                text = stringResource(Res.string.settings_remove_title),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    lineHeight = 14.sp
                )
            )

            // The divider spans the Column's width inside the 14dp side padding. It is 1dp tall
            // and coloured outlineVariant, so it follows light and dark schemes.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.outlineVariant
            )

        }
    }

}

/**
 * This adds no layout, padding or state of its own. Whatever EditOptionCompose draws is exactly
 * what callers get.
 */
@Composable
fun editOptionContent() {
    EditOptionCompose()
}
