/*
 * Single-method callback a banner host implements to open the location dialog.
 */
package com.rennomex.location.banner

interface LocationBannerActions {

    fun openLocationDialog()

}
