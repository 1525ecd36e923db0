package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal fun InvertedFollowResultDispatcher(result: FollowResult, listener: InterestFollowListener) {
    // Code 0 opens the interest dialog, code 88 shows nothing; other codes fall into the error path.
    when (result.errorCode) {
        0 -> listener.showInterestDialog(result.error)
        88 -> Unit
        else -> listener.showFollowError(result.error)
    }
}
