/*
 * Function object that hands a clicked Interest to the fragment's openProfile.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.Interest

class OpenProfileAction(private val fragment: InterestIssuesFragment):(Interest)->Unit {
    override fun invoke(interest: Interest) {fragment.openProfile(interest)}
}
