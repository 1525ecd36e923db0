package com.rennomex.event.media.event

/**
 * A detail view holder's request to hide (true) or show the viewer's controls.
 */
class HideControlsEvent(private val hidden: Boolean) {
    fun hideInfo(): Boolean = hidden
}
