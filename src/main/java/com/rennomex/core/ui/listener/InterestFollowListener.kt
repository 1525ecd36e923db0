/*
 * Callbacks a screen implements to show follow success, follow errors and an interest dialog.
 */
package com.rennomex.core.ui.listener

interface InterestFollowListener {
    fun showFollowInterest(message: String)
    fun showFollowError(error: String)
    fun showInterestDialog(message: String)
}
