/*
 * Draws one source icon for a bias column's list and reports taps with the source and its
 * position. The icon is loaded through Coil, using the environment's image loader when one is
 * given, and is sized through the thumbor helpers.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import io.ktor.http.encodeURLPath

/** One source of a bias column's scrolling list: its round 38dp icon, which reports a tap with its index. */
@Composable
internal fun biasLazyColumnSourceItem(
    source: Source,
    sourceIndex: Int,
    environment: MultiplatformEnvironment?,
    onSourceClick: (Source, Int) -> Unit,
) {
    // The Android context is needed both to build the image request and to fetch Coil's singleton
    // loader when the environment has none.
    val context = LocalContext.current
    // The icon URL is path-encoded and passed through imageUrlWithSizeAndQuality with 120dp
    // converted to pixels for both sides, so the image is fetched larger than the 38dp it is drawn
    // at. Clipping comes before clickable, so the touch indication stays inside the circle too.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(imageUrlWithSizeAndQuality(source.iconRounded.encodeURLPath(), 0, 0, dPToPX(120), dPToPX(120), true, true))
            .build(),
        imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context),
        contentScale = ContentScale.FillHeight,
        contentDescription = source.name,
        modifier = Modifier.size(38.dp)
            .background(MaterialTheme.colorScheme.surfaceContainer, CircleShape)
            .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
            .clip(CircleShape)
            .clickable { onSourceClick(source, sourceIndex) },
    )
}
