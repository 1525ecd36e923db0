/*
 * Two no-argument hooks report that details arrived or an error occurred.
 */
package com.rennomex.explore.callback

interface AdressDetailsCallback {
    fun detailsReceived()

    fun errorReceived()
}
