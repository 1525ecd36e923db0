/*
 * Adds a showLessInterestLikeThis callback, taking an Interest, to the InterestActions contract.
 */
package com.rennomex.interest.listener

import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest

interface ProfileInterestActions : InterestActions{
    fun showLessInterestLikeThis(interest: Interest)
}
