/*
 * Renders one source icon in a lazy list whose items are tied to a pager. Each call reads the
 * source at its index and loads its rounded icon through Coil, at a size derived from 120 dp. It
 * draws that icon large for the pager's current page and small for the others, and adds a paywall
 * badge when the source needs one. A tap either selects the source or scrolls the pager to it,
 * with an analytics event. Items, pager state, scope and callbacks all come from the constructor,
 * so one instance serves every index of a single list.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.core.ui.extensions.getDisplayedPage
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_paywall

import io.ktor.http.encodeURLPath

import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.painterResource

/**
 * Used as the item content lambda of a lazy list, so Compose calls invoke once per visible index;
 * index must be valid for items, or the list lookup throws.
 */
class SourceScreenContentItemContent(
    private val items: List<Source>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val onSourceSelected: (Source) -> Unit,
    private val logger: MultiplatformLogger?,
    private val environment: MultiplatformEnvironment?,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val source = items[index]
        // The icon URL is path-encoded before it goes to the thumbnail URL builder. The request is
        // built from the current LocalContext on each recomposition.
        val imageRequest =
            ImageRequest.Builder(LocalContext.current)
                .data(
                    imageUrlWithSizeAndQuality(
                        source.iconRounded.encodeURLPath(),
                        0,
                        0,
                        dPToPX(120),
                        dPToPX(120),
                        smart = true,
                        betterQuality = true,
                    ),
                )
                .build()

        // The click handler runs in the given scope, because animateScrollToPage suspends and the
        // click callback does not.
        Box(
            modifier =
            Modifier.combinedClickable(
                onClick = {
                    scope.launch {
                        // A tap on the page already displayed selects the source. Note that this
                        // uses getDisplayedPage, while the sizing below uses currentPage.
                        if (pagerState.getDisplayedPage() == index) {
                            onSourceSelected(source)
                        } else {
                            // A tap on any other item only moves the pager to it and does not call
                            // onSourceSelected. The event is logged after the animation finishes,
                            // with the source name and an empty sort value.
                            pagerState.animateScrollToPage(index)
                            logger?.logAmplitudeEvent(
                                "EvRoom-SelectSource",
                                hashMapOf("Name" to source.name, "Sort" to "").toImmutableMap(),
                            )
                        }
                    }
                },
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The environment's image loader is used when the environment and its loader are both
            // non-null; otherwise the Coil singleton for the context is used.
            AsyncImage(
                model = imageRequest,
                contentDescription = "Story image",
                imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
                modifier =
                    Modifier
                        .width(
                            if (index == pagerState.currentPage) {
                                // The current page's icon is 71 by 71 dp, so it stands out from
                                // the 36 dp icons around it.
                                71.dp
                            } else {
                                36.dp
                            },
                        )
                        .height(
                            if (index == pagerState.currentPage) {
                                71.dp
                            } else {
                                36.dp
                            },
                        )
                        .background(MaterialTheme.colorScheme.surfaceContainer, CircleShape)
                        .border(.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                        .clip(CircleShape),
                contentScale = ContentScale.FillHeight,
            )
            // The badge sits at the top end of the Box, drawn over the icon's corner, and only for
            // sources that hasPaywall accepts.
            if (hasPaywall(source.payWall)) {
                Image(
                    painter = painterResource(Res.drawable.ic_m_paywall),
                    contentDescription = "image description",
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .size(18.dp)
                            .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                            .border(.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape),
                    colorFilter =
                        ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer),
                )
            }
        }
    }

}
