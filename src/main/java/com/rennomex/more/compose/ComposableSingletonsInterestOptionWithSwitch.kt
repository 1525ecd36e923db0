/*
 * Holds one shared composable that draws the interest option's check icon through its singleton.
 */
package com.rennomex.more.compose

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInterestOptionWithSwitch {
  internal val lambda1: @Composable () -> Unit = { InterestOptionCheckIconLambda.instance.content() }
}
