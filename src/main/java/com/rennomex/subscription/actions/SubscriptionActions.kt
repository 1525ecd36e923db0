/*
 * Callback contract that item views use to ask for a page to be selected by index.
 */
package com.rennomex.subscription.actions

interface SubscriptionActions {

    fun selectPage(position: Int)
}
