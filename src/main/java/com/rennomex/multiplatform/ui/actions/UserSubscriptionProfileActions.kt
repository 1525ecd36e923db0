/*
 * Declares the user actions of a subscription profile screen; implementers supply each behavior,
 * and openHelp receives the link to open.
 */
package com.rennomex.multiplatform.ui.actions

interface UserSubscriptionProfileActions {

    fun onBackPressed()

    fun subscribeOrChangePlan()

    fun restoreSubscription()

    fun registerAccount()

    fun openHelp(link: String)

    fun openFeedbackPage()

    fun openProfile()
}
