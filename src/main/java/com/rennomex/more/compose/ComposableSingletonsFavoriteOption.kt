/*
 * Holds one shared row-scoped composable that draws the manage label through FavoriteLabelLambda's
 * single instance.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsFavoriteOption {
  internal val lambda1: @Composable RowScope.() -> Unit = { FavoriteLabelLambda.instance.run { content() } }
}
