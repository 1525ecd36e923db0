/*
 * Actions an interest carousel can trigger. They are opening discovery or the full list,
 * per-interest follow, pin and push toggles, profile, feedback and a bottom dialog, and a bulk
 * unfollow.
 */
package com.rennomex.discovery.carousel.listener

import vc.ucic.domain.Interest

interface InterestActions {
    fun openDiscovery()
    fun showAll()
    fun followInterest(interest: Interest)
    fun unfollowInterest(interest: Interest)
    fun pinInterest(interest: Interest)
    fun unpinInterest(interest: Interest)
    fun openProfile(interest: Interest)
    fun openFeedback(interest: Interest)
    fun showBottomDialog(interest: Interest)
    fun enablePushInterest(interest: Interest)
    fun disablePushInterest(interest: Interest)
    fun unfollowInterests(interests: List<Interest>)
}
