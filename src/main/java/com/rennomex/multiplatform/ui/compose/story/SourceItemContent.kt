/*
 * Draws one entry of a source list in a lazy list as a 38 dp circular, clickable image of the
 * source's rounded icon. The icon address is URL-path encoded and passed through
 * imageUrlWithSizeAndQuality before Coil loads it. A click calls the supplied callback with the
 * source and its position, through a remembered SourceClickAction.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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

internal class SourceItemContent(
    private val sources: List<Source>,
    private val environment: MultiplatformEnvironment?,
    private val onClick: (Source, Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within sources, or this lookup throws IndexOutOfBoundsException.
        val source = sources[index]
        val context = LocalContext.current
        // Both requested dimensions are dPToPX(120); the two zeros and two true flags go to
        // imageUrlWithSizeAndQuality unchanged.
        val request =
            ImageRequest.Builder(context)
                .data(
                    imageUrlWithSizeAndQuality(
                        source.iconRounded.encodeURLPath(),
                        0,
                        0,
                        dPToPX(120),
                        dPToPX(120),
                        true,
                        true,
                    ),
                ).build()
        // A null environment or a null imageLoader falls back to the singleton loader for this
        // context.
        val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context)
        // Clipping to CircleShape before clickable keeps the click indication inside the circle.
        // Keying remember on onClick, source and index keeps one callback instance across
        // recompositions until any of the three changes.
        AsyncImage(
            model = request,
            contentDescription = "Story image",
            imageLoader = imageLoader,
            modifier =
                Modifier
                    .width(38.dp)
                    .height(38.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainer, CircleShape)
                    .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                    .clip(CircleShape)
                    .clickable(onClick = remember(onClick, source, index) { SourceClickAction(onClick, source, index) }),
            contentScale = ContentScale.FillHeight,
        )
    }
}
