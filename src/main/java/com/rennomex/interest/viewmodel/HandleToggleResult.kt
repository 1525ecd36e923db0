/*
 * Uses the same error-code mapping as handleFollowResult: 0 shows the interest dialog with the
 * result's error text, and codes other than 0 and 88 show a follow error.
 */
package com.rennomex.interest.viewmodel

fun handleToggleResult(
    result: com.rennomex.multiplatform.repository.result.FollowResult,
    listener: com.rennomex.multiplatform.ui.listener.InterestFollowListener
) {
    when (result.errorCode) {
        0 -> listener.showInterestDialog(result.error)
        // Error code 88 is ignored here
        88 -> Unit
        else -> listener.showFollowError(result.error)
    }
}
