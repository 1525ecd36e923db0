package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's medium top app bar, written from its callers: a row of [collapsedHeight] with the
 * navigation icon, the collapsed title and the actions, over an expanded title area that makes the
 * bar [expandedHeight] tall and scrolls away with [scrollBehavior]. The callers name the slots in
 * several ways: the expanded title is [title], [expandedTitle] or [titleContent]; the collapsed
 * one is [subtitle], [collapsedTitle], [titleTextContent], [collapsedContent], [headline] or the
 * centered [middleTitle]; the heights may come as [minHeight] and [maxHeight].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun GroundMediumTopAppBar(
  modifier: Modifier = Modifier,
  title: (@Composable () -> Unit)? = null,
  expandedTitle: (@Composable () -> Unit)? = null,
  titleContent: (@Composable () -> Unit)? = null,
  subtitle: (@Composable () -> Unit)? = null,
  collapsedTitle: (@Composable () -> Unit)? = null,
  titleTextContent: (@Composable () -> Unit)? = null,
  collapsedContent: (@Composable () -> Unit)? = null,
  headline: (@Composable () -> Unit)? = null,
  middleTitle: (@Composable () -> Unit)? = null,
  navigationIcon: (@Composable () -> Unit)? = null,
  actions: (@Composable RowScope.() -> Unit)? = null,
  actionContent: (@Composable RowScope.() -> Unit)? = null,
  collapsedHeight: Dp = 64.dp,
  expandedHeight: Dp = 112.dp,
  minHeight: Dp = collapsedHeight,
  maxHeight: Dp = expandedHeight,
  windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
  colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
  scrollBehavior: TopAppBarScrollBehavior? = null,
  centeredTitle: Boolean = false,
  titleMinHeight: Dp = 0.dp,
) {
  val density = LocalDensity.current
  val collapsedPx = with(density) { minHeight.toPx() }
  val expandedPx = with(density) { maxHeight.toPx() }.coerceAtLeast(collapsedPx)
  // As Material's two-row bars do: the scroll state may take the bar down to its collapsed height.
  SideEffect {
    if (scrollBehavior != null && scrollBehavior.state.heightOffsetLimit != collapsedPx - expandedPx) {
      scrollBehavior.state.heightOffsetLimit = collapsedPx - expandedPx
    }
  }
  val heightOffset = scrollBehavior?.state?.heightOffset ?: 0f
  val collapsedFraction = scrollBehavior?.state?.collapsedFraction ?: 0f
  val overlapped = scrollBehavior?.state?.overlappedFraction ?: 0f
  val barHeight = with(density) { (expandedPx + heightOffset).coerceIn(collapsedPx, expandedPx).toDp() }
  val expanded = title ?: expandedTitle ?: titleContent
  val collapsed = subtitle ?: collapsedTitle ?: titleTextContent ?: collapsedContent ?: headline ?: middleTitle
  val trailing = actions ?: actionContent

  Surface(
    modifier = modifier,
    color = lerp(colors.containerColor, colors.scrolledContainerColor, if (overlapped > 0.01f) 1f else 0f),
  ) {
    Column(modifier = Modifier.windowInsetsPadding(windowInsets).fillMaxWidth().height(barHeight).clipToBounds()) {
      Row(
        modifier = Modifier.fillMaxWidth().height(minHeight),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (navigationIcon != null) {
          Box(modifier = Modifier.padding(start = 4.dp)) {
            CompositionLocalProvider(LocalContentColor provides colors.navigationIconContentColor, content = navigationIcon)
          }
        }
        Box(
          modifier = Modifier.weight(1f).padding(horizontal = 16.dp).alpha(if (expanded == null) 1f else collapsedFraction),
          contentAlignment = if (centeredTitle || collapsed === middleTitle) Alignment.Center else Alignment.CenterStart,
        ) {
          if (collapsed != null) {
            CompositionLocalProvider(LocalContentColor provides colors.titleContentColor, content = collapsed)
          }
        }
        if (trailing != null) {
          Row(verticalAlignment = Alignment.CenterVertically) {
            CompositionLocalProvider(LocalContentColor provides colors.actionIconContentColor) { trailing() }
          }
        }
      }
      if (expanded != null) {
        Box(
          modifier = Modifier.weight(1f, fill = true).fillMaxWidth().clipToBounds().alpha(1f - collapsedFraction),
          contentAlignment = Alignment.BottomStart,
        ) {
          Box(
            modifier =
              Modifier.padding(horizontal = 16.dp)
                .wrapContentHeight(Alignment.Bottom, unbounded = true)
                .heightIn(min = titleMinHeight),
          ) {
            CompositionLocalProvider(LocalContentColor provides colors.titleContentColor, content = expanded)
          }
        }
      }
    }
  }
}

/**
 * The collapsed fraction of a bar whose height offset is [scrollStateHeightValue], out of the
 * (negative) range [adaptiveMinHeightPx] it can scroll away: 0 when expanded, 1 when collapsed.
 */
public fun calculateGroundTopAppBarCollapsedFraction(
  scrollStateHeightValue: Float,
  adaptiveMinHeightPx: Float,
): Float =
  if (adaptiveMinHeightPx == 0f) 0f else (scrollStateHeightValue / adaptiveMinHeightPx).coerceIn(0f, 1f)

public object GroundMediumTopAppBarDefaults {
  /** The scroll behavior of the medium bars: they collapse as the content scrolls up. */
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  public fun centeredTopBarScrollBehavior(): TopAppBarScrollBehavior =
    TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
}
