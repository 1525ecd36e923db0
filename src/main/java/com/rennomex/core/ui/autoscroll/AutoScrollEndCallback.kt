/*
 * Receives scroll-state changes and an optional notice after each position jump.
 */
package com.rennomex.core.ui.autoscroll

interface AutoScrollEndCallback {
    fun stateChanged(newState: Int)
    fun stateUpdated() {}
}
