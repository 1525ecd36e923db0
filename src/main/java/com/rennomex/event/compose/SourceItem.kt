/*
 * Draws one story source in a lazy list as a circular icon. The icon is 71dp for the pager's
 * current page and 36dp otherwise, which matches the 71dp item width that ScrollToItemCollector
 * centres. A small badge is added when the source has a paywall icon. Taps go to PageClickAction
 * and long presses go to SourceMenuClickAction, and both are built from the constructor state plus
 * the row's source and index. Coil loads the icon through the environment's image loader, or
 * through a new ImageLoader when the environment or its loader is null.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.model.EventRoomPremiumSourcesItem
import com.rennomex.event.paywall.getSourcePaywallIcon
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import io.ktor.http.encodeURLPath

import kotlinx.coroutines.CoroutineScope

import vc.ucic.domain.Source

/**
 * The index passed to invoke picks the source and also decides whether this row is the selected
 * page, so the sources list must follow the pager's page order.
 */
class SourceItem(
    private val sources: List<Source>,
    private val logger: MultiplatformLogger?,
    private val actions: EventActions?,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val item: EventRoomPremiumSourcesItem?,
    private val environment: MultiplatformEnvironment?,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Indexing throws for an out-of-range index, so this list must be the same one the lazy
        // list was sized from.
        val source = sources[index]
        Box(
            modifier = Modifier.combinedClickable(
                onLongClick = remember(logger, actions, source) {
                    // Because remember is keyed on logger, actions and source, recomposition keeps
                    // the same long-click object until one of these changes.
                    SourceMenuClickAction(
                        logger = logger,
                        actions = actions,
                        source = source,
                    )
                },
                onClick = remember(scope, pagerState, index, actions, source, item, logger) {
                    // The keys cover every value the action captures, including index, so a new
                    // tap action is built whenever the page state, source or item changes.
                    PageClickAction(
                        scope = scope,
                        pagerState = pagerState,
                        index = index,
                        actions = actions,
                        source = source,
                        item = item,
                        logger = logger,
                    )
                }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The rounded icon path is URL-path-encoded before imageUrlWithSizeAndQuality builds
            // the request URL with a 120dp by 120dp size converted to pixels.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(source.getIconRounded().encodeURLPath().imageUrlWithSizeAndQuality(0, 0,
                    120.dPToPX(),
                    120.dPToPX(),
                    true,
                    true)
        )
        .build(),
            contentDescription = "Story image",
            contentScale = ContentScale.FillHeight,
            imageLoader = (environment
            ?.imageLoader
            ?: ImageLoader(context = LocalContext.current)),
            modifier = (
            Modifier
            .then(
                when (index) {
                    // Only the row whose index equals the pager's current page is 71dp; with
                    // currentPage 2, row 2 is 71dp and rows 0, 1 and 3 are 36dp. Sizing comes
                    // before background, border and clip, so all three follow the circle at that
                    // size.
                    pagerState.currentPage -> Modifier
            .width(71.dp)
            .height(71.dp)

                    else -> Modifier
            .width(36.dp)
            .height(36.dp)
                }
            )
            .background(MaterialTheme.colorScheme.surfaceContainer, CircleShape)
            .border(
            width = .5.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
            shape = CircleShape
        )
            .clip(CircleShape)
            ))
            // Every value except -1 shows the badge, and the drawn image is always ic_paywall,
            // whatever the helper returned.
            if (source.getPayWall().getSourcePaywallIcon() != -1) {
                // The align modifier overrides the Box's TopStart alignment and pins the 18dp
                // badge over the icon's top-right corner.
                Image(
                    painter = painterResource(R.drawable.ic_paywall),
                    contentDescription = "image description",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(18.dp)
                        .background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                        .border(
                            width = .5.dp,
                            color = MaterialTheme.colorScheme.outlineVariant,
                            shape = CircleShape
                        ),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }
    }
}
