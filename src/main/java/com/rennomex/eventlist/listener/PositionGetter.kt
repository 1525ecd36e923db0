/*
 * Supplies an item's current position in its list on demand.
 */
package com.rennomex.eventlist.listener

interface PositionGetter {
    fun getItemPositionInList(): Int
}
