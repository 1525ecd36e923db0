/*
 * Provides a single shared renderer whose row-scoped top-bar composable adds nothing to the row it
 * is called in.
 */
package com.rennomex.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class DiscoverTopBarContentComposable {
    companion object {
        val instance = DiscoverTopBarContentComposable()
    }

    // Top app bar actions: intentionally empty
    @Composable
    fun RowScope.renderTopBarContent() {
    }
}
