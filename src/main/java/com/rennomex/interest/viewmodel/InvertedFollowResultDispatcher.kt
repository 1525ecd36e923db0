package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.listener.InterestFollowListener

internal fun InvertedFollowResultDispatcher(result: FollowResult, listener: InterestFollowListener) {
    // Code 88 has no branch here, so it falls into the error path.
    when (result.errorCode.toInt()) {
        0 -> listener.showInterestDialog(result.error)
        else -> listener.showFollowError(result.error)
    }
}
