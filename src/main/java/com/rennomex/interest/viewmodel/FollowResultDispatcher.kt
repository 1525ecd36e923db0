/*
 * Routes a follow result by error code: 0 opens the interest dialog with the error text, 88 does
 * nothing, and anything else shows an error.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal fun FollowResultDispatcher(result: FollowResult, listener: InterestFollowListener) {
    when (result.errorCode) {
        0 -> listener.showInterestDialog(result.error)
        88 -> {}
        else -> listener.showFollowError(result.error)
    }
}
