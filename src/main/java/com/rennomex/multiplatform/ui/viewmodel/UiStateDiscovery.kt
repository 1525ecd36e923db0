/*
 * Sealed set of states for a discovery view, so a when over them is exhaustive; Error and Empty
 * carry the same placeholder image and two texts but stay separate types.
 */
package com.rennomex.multiplatform.ui.viewmodel

import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateDiscovery {
    data class Content(
        val items: List<Any>,
        val hasMore: Boolean,
    ) : UiStateDiscovery()

    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
    ) : UiStateDiscovery()

    data class Empty(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
    ) : UiStateDiscovery()

    data object Loading : UiStateDiscovery() {
        override fun toString() = this::class.simpleName ?: "Loading"
    }
}
