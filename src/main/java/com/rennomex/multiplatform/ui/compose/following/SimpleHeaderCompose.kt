/*
 * Shows a single full-width column holding the Following screen's description string. It takes no
 * parameters and reads no state, so its output depends only on the string resource and the current
 * theme. The text uses the sohne font and is colored with the theme's onBackground color.
 */
package com.rennomex.multiplatform.ui.compose.following

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.following_description
import obdebex.ground_multiplatform.generated.resources.sohne

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Simple following header which displays the description of the Following screen
 */
@Composable
fun SimpleHeaderCompose() {
    // The column has one child; top arrangement and start alignment place the text at the top-left
    // corner of the full width.
    Column(
        modifier =
            Modifier
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unlike the pinned header's description, this text has no bottom padding, so whatever
        // follows sits directly below it. The 16.8sp line height is 1.2 times the 14sp font size.
        Text(
            text =stringResource(Res.string.following_description),
            modifier =
                Modifier.Companion
                    .padding(start = 16.dp, top = 8.dp,end = 16.dp),
            style =
                TextStyle(
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                    fontWeight = FontWeight(480),
                    color =MaterialTheme.colorScheme.onBackground,
                    lineHeight = 16.8.sp,
                ),
        )
    }
}


@Preview(showBackground = true)
@Composable
fun SimpleHeaderComposePreview() {
    GroundKmpAppTheme {
    }
}
