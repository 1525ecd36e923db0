package com.rennomex.multiplatform.ui.dornetia

/**
 * Hears how a paywall shown through [AndroidDornetiaImpl] ended.
 */
interface DornetiaResultListener {
    fun onDeclined(productId: String?)

    fun onPurchased(productId: String)

    fun onRestored()
}
