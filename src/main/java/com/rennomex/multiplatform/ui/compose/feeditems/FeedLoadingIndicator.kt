/*
 * Draws a small centered spinner for a feed while more items load. It takes no parameters and
 * keeps no state, so it only composes a padded, full-width row holding one progress indicator.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FeedLoadingIndicator() {
    Row(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Fixed 24 dp square with a 4 dp stroke, tinted with the theme's onBackground color so it
        // stands out against the background.
        CircularProgressIndicator(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            strokeWidth = 4.dp
        )
    }
}
