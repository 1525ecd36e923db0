/*
 * Callback contract for a banner: open a dialog, or pick a feed by id and name.
 */
package com.rennomex.special

interface SpecialBannerActions {

    fun openSpecialDialog()

    fun selectSpecialFeed(id: String, name: String)
}
