/*
 * Holds one shared composable that draws the feed option's check icon through its singleton.
 */
package com.rennomex.more.compose

import androidx.compose.runtime.Composable

internal object ComposableSingletonsFeedOptionWithSwitch {
  internal val lambda1: @Composable () -> Unit = { FeedOptionCheckIconLambda.instance.content() }
}
