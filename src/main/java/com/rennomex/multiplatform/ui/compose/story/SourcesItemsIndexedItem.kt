/*
 * Draws one entry of a lazy strip of sources as a circular icon loaded with Coil from the source's
 * rounded icon URL. The icon is 71 dp when its index is the pager's current page and 36 dp
 * otherwise. A tinted paywall badge sits in the top-right corner when hasPaywall accepts the
 * source's payWall. Long press and tap go to ModuleClickAction and LaunchSourceSelection objects
 * built from the constructor's callbacks, scope, pager and item, and this class only attaches them
 * to the Box.
 */
package com.rennomex.multiplatform.ui.compose.story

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
import androidx.compose.ui.unit.dp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.EventRoomPremiumSourcesItem
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_paywall

import io.ktor.http.encodeURLPath

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.compose.resources.painterResource

/**
 * The lazy list's item count must equal sources.size, because invoke indexes sources directly and
 * throws for any index outside it.
 */
internal class SourcesItemsIndexedItem(
  private val sources: List<Source>,
  private val logger: MultiplatformLogger?,
  private val onClick: (Source, Map<String, String>) -> Unit,
  private val scope: CoroutineScope,
  private val pagerState: PagerState,
  private val onSelected: (SourceAction) -> Unit,
  private val item: EventRoomPremiumSourcesItem,
  private val environment: MultiplatformEnvironment?,
) : @Composable (LazyItemScope, Int) -> Unit {

  /**
   * Reads pagerState.currentPage during composition, so every visible icon resizes when the page
   * changes: with currentPage 2, only the item at index 2 is drawn at 71 dp.
   */
  @Composable
  override fun invoke(
    itemScope: LazyItemScope,
    index: Int,
  ) {
    // Read once per composition, and the same source is a key for both remembered click handlers
    // below.
    val source = sources[index]

    // Each handler is remembered against all of its inputs, so a new handler object is built only
    // when one of them changes, such as a different source at this index after the list updates.
    Box(
      modifier = Modifier
        .combinedClickable(
          onLongClick = remember(logger, onClick, source) { ModuleClickAction(logger, onClick, source) },
          onClick = remember(scope, pagerState, index, onSelected, source, this.item, logger) {
            // Here this.item is the constructor's EventRoomPremiumSourcesItem, not the itemScope
            // parameter.
            LaunchSourceSelection(scope, pagerState, index, onSelected, source, this.item, logger)
          }
        ),
      contentAlignment = Alignment.TopStart,
    ) {
      // The URL path is percent-encoded before sizing, and the request asks for dPToPX(120) in
      // both dimensions however small the icon is drawn. The loader falls back to Coil's singleton
      // when environment or its imageLoader is null.
      AsyncImage(
        model = ImageRequest
          .Builder(LocalContext.current)
          .data(
            imageUrlWithSizeAndQuality(
              source.iconRounded.encodeURLPath(),
              0,
              0,
              dPToPX(120),
              dPToPX(120),
              true,
              true,
            )
          )
          .build(),
        contentDescription = "Story image",
        imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
        contentScale = ContentScale.FillHeight,
        modifier = Modifier
          .width(width = if (index == pagerState.currentPage) 71.dp else 36.dp)
          .height(height = if (index == pagerState.currentPage) 71.dp else 36.dp)
          .background(color = MaterialTheme.colorScheme.surfaceContainer, shape = CircleShape)
          .border(width = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant, shape = CircleShape)
          .clip(CircleShape)
      )

      // The badge is composed after the icon, so it is drawn above it, aligned to the Box's
      // top-end corner.
      if (hasPaywall(source.payWall)) {
        Image(
          painter = painterResource(Res.drawable.ic_m_paywall),
          contentDescription = "image description",
          colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onPrimaryContainer),
          modifier = Modifier
            .align(alignment = Alignment.TopEnd)
            .size(size = 18.dp)
            .background(color = MaterialTheme.colorScheme.primaryContainer, shape = CircleShape)
            .border(width = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant, shape = CircleShape),
        )
      }
    }
  }
}
