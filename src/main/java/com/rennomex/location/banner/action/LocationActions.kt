/*
 * Callback the adapter calls with the id of a tapped result row.
 */
package com.rennomex.location.banner.action

interface LocationActions {
    fun selectLocation(location: String)
}
