/*
 * Shows a full-width banner with the empty-search message on the theme's primary container colour.
 * The caller's modifier is applied first, so anything it sets comes before the fill, background
 * and padding added here. The preview wraps the banner in the app theme so that the colour scheme
 * reads the app's colours rather than the Material defaults.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.search_empty_text
import obdebex.ground_multiplatform.generated.resources.sohne_buch

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalResourceApi::class)
@Composable
fun SearchTextComposable(modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the colour fills the whole padded area
    // while the text sits 14dp in from the sides and 8dp from the top and bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
    ) {
        // The text takes its colour from onBackground even though it is drawn on primaryContainer,
        // and it uses the book font at weight 480.
        Text(
            text = stringResource(Res.string.search_empty_text),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            )
        )
    }
}

@OptIn(ExperimentalResourceApi::class)
@Preview(showBackground = true)
@Composable
fun SearchTextComposablePreview() {
    // Without the theme wrapper, MaterialTheme.colorScheme would resolve to the default scheme in
    // the preview.
    GroundKmpAppTheme {
        SearchTextComposable()
    }
}
