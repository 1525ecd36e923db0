/*
 * Callback that receives the location string when a change is confirmed.
 */
package com.rennomex.location.banner.action

interface ChangeListener {
    fun changeLocation(location: String)
}
