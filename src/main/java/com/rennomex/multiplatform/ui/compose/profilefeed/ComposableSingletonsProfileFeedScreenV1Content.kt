/*
 * Provides fixed composable lambdas for lazy-list items of the profile feed: a no-stories message,
 * a loading indicator and a blank spacer. Each top-level val holds one lambda that calls an
 * internal LazyItemScope builder, so every use shares the same lambda instance rather than
 * allocating a new one.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.profile_feed_v1_no_stories

import org.jetbrains.compose.resources.stringResource

internal val noStoriesItem:
    @Composable
    LazyItemScope.() -> Unit =
    { buildNoStoriesItem() }

@Composable
internal fun LazyItemScope.buildNoStoriesItem() {
  val text = stringResource(Res.string.profile_feed_v1_no_stories)
  // The 24 dp vertical padding gives the empty message room above and below it, and the 16 dp
  // horizontal padding insets it from the list edges.
  val modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
  val color = MaterialTheme.groundColors.typography_normal_text_normal_medium
  val style = MaterialTheme.groundTypography.bodyNormal
  Text(text, modifier = modifier, color = color, style = style)
}

internal val loadingIndicatorItem:
    @Composable
    LazyItemScope.() -> Unit =
    { buildLoadingIndicatorItem() }

@Composable
internal fun LazyItemScope.buildLoadingIndicatorItem() {
  FeedLoadingIndicator()
}

internal val spacerItem:
    @Composable
    LazyItemScope.() -> Unit =
    { buildSpacerItem() }

@Composable
internal fun LazyItemScope.buildSpacerItem() {
  // A fixed 24 dp gap with no content and no width modifier, so it adds only vertical space to the
  // list.
  val modifier = Modifier.height(24.dp)
  Spacer(modifier)
}
