/*
 * Callbacks the UI raises for user actions on interests: following, pinning, push toggles, opening
 * the profile, feedback and a bottom dialog. Each takes one Interest, except unfollowInterests,
 * which takes a list.
 */
package com.rennomex.multiplatform.ui.actions

import com.rennomex.multiplatform.ui.domain.Interest

interface InterestActions {
    fun followInterest(interest: Interest)
    fun showBottomDialog(interest: Interest)
    fun openProfile(interest: Interest)
    fun disablePushInterest(interest: Interest)
    fun enablePushInterest(interest: Interest)
    fun unpinInterest(interest: Interest)
    fun pinInterest(interest: Interest)
    fun unfollowInterest(interest: Interest)
    fun openFeedback(interest: Interest)
    fun unfollowInterests(interests: List<Interest>)
}
