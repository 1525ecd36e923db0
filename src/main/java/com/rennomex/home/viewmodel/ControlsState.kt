/*
 * Immutable value holding three feed-type flags; nothing enforces that only one is true.
 */
package com.rennomex.home.viewmodel

data class ControlsState(
    val isTopOrLocalFeed: Boolean,
    val isBlidspotFeed: Boolean,
    val isMyFeed: Boolean
)
