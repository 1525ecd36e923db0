/*
 * Callbacks that show a follow error, an interest dialog or a follow message.
 */
package com.rennomex.multiplatform.ui.listener

interface InterestFollowListener {

    fun showFollowError(error: String)
    fun showInterestDialog(message: String)
    fun showFollowInterest(message: String)
}
