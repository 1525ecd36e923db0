/*
 * Callback contract with two no-argument actions: dismissing a dialog and opening subscriptions.
 */
package com.rennomex.listener

interface SubscriptionDialogActionListener {
    fun dismissDialog()
    fun openSubscriptionActivity()
}
