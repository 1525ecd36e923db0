/*
 * A callback that signals an item's action has finished.
 */
package com.rennomex.event.media.actions

interface ItemActions {
    fun actionCompleted()
}
