/*
 * Holds two composable lambdas, each built once in this object, that forward to the shared title
 * and top-bar renderer instances.
 */
package com.rennomex.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsDiscoverFragment {
    internal val lambda1: @Composable () -> Unit = { DiscoverTitleComposable.instance.renderTitle() }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        with(DiscoverTopBarContentComposable.instance) { renderTopBarContent() }
    }
}
