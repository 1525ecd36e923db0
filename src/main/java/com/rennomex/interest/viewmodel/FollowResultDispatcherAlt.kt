/*
 * Same routing as the other dispatcher: code 0 shows the interest dialog, 88 is ignored, and every
 * other code reports a follow error.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal fun FollowResultDispatcherAlt(result: FollowResult, listener: InterestFollowListener) {
    when (result.errorCode) {
        0 -> listener.showInterestDialog(result.error)
        88 -> {}
        else -> listener.showFollowError(result.error)
    }
}
