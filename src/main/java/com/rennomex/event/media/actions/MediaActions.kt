/*
 * Callbacks a media view hands upward for a like or a request to hide controls.
 */
package com.rennomex.event.media.actions

import com.rennomex.event.media.event.HideControlsEvent
import com.rennomex.event.media.event.LikeEvent

interface MediaActions {
    fun likeMedia(event: LikeEvent)
    fun hideControls(event: HideControlsEvent)
}
