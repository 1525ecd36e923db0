/*
 * Shows the localized trending heading in a full-width box and gives a design-time preview of it
 * inside the app theme.
 */
package com.rennomex.multiplatform.ui.compose.search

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.search_trending_text
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * "Trending" section heading for search, set in the shared `sohne` font face at weight 800
 * and 22sp.
 */
@Composable
public fun SearchTrendingComposable(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, then full width and the 14dp side and 20dp top
    // insets, so any padding the caller adds sits outside these insets.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 20.dp, end = 14.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The text is read from the generated string resources at composition time, so it follows
        // whatever translations the resources provide.
        val trending = stringResource(Res.string.search_trending_text)
        // The color comes from MaterialTheme.colorScheme.onBackground, so the heading takes its
        // color from whichever theme wraps the call.
        Text(
            text = trending,
            style =
                TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 22.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(Res.font.sohne)),
                ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
public fun SearchTrendingComposablePreview() {
    // The heading reads its color from the scheme this theme provides.
    GroundKmpAppTheme {
        SearchTrendingComposable()
    }
}
