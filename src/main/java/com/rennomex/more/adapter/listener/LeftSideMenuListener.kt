package com.rennomex.more.adapter.listener

/**
 * Each callback receives the newly chosen mode as an Int.
 */
interface LeftSideMenuListener {

    fun autoPlayModeChanged(mode: Int)

    fun biasColorSchemeChanged(mode: Int)

    fun nightModeChanged(mode: Int)
}
