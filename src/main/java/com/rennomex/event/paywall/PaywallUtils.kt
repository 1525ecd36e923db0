/*
 * Maps a paywall flag to an icon: "yes" or "sometimes" give one drawable, else -1.
 */
package com.rennomex.event.paywall

import com.rennomex.event.R as AppResources

fun getSourcePaywallIcon(payWall: String): Int {
    return if (payWall == "yes") {
        AppResources.drawable.ic_paywall
    }
    else if (payWall == "sometimes") AppResources.drawable.ic_paywall
    else {
        -1
    }
}
