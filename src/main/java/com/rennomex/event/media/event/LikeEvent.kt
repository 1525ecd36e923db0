package com.rennomex.event.media.event

import vc.ucic.data.structures.EventItem

/**
 * A like (true) or unlike of a media item.
 */
class LikeEvent(val item: EventItem, @get:JvmName("getIsLike") val isLike: Boolean)
