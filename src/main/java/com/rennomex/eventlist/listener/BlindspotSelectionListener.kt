/*
 * Callback contract through which a selected BlindspotActiveFeed is passed to a listener.
 */
package com.rennomex.eventlist.listener

import com.rennomex.multiplatform.ui.domain.BlindspotActiveFeed

interface BlindspotSelectionListener {
    fun getBlindspot(blindspot: BlindspotActiveFeed)
}
