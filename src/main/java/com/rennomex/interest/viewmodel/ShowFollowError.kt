/*
 * Maps a failed follow result to user feedback.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal class ShowFollowError(
    private val result: FollowResult,
    private val listener: InterestFollowListener
) {
    fun invoke() {
        // A non-zero code shows the error text as a follow error. Code zero shows the same text in
        // the interest dialog instead.
        if (result.errorCode != 0) {
            // error code 88 is not reported to the user
            if (result.errorCode != 88) {
                listener.showFollowError(result.error)
            }
        } else {
            listener.showInterestDialog(result.error)
        }
    }
}
