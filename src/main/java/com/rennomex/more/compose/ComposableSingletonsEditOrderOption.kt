/*
 * Holds one shared row-scoped composable that draws the reorder label through
 * EditOrderLabelLambda's single instance.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsEditOrderOption {
  internal val lambda1: @Composable RowScope.() -> Unit = { EditOrderLabelLambda.instance.run { content() } }
}
