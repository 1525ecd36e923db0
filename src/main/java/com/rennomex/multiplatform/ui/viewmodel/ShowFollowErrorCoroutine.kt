/*
 * Sets the snackbar message to the follow result's error text, except for error code 88, which
 * leaves the current message as it is.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.result.FollowResult
import com.rennomex.multiplatform.ui.domain.SnackBarMessage

import kotlinx.coroutines.flow.update

fun NewsFragmentViewModel.showFollowErrorCoroutine(): suspend (FollowResult) -> Unit = { followResultData ->
  val errorCode = followResultData.errorCode
  when (errorCode) {
    // Code 0 and every code other than 88 take the same path.
    0 -> {
      _snackBarMessage.update {
        SnackBarMessage(
          message = followResultData.error
        )
      }
    }
    // Error code 88 shows no message
    88 -> {}
    else -> {
      _snackBarMessage.update {
        SnackBarMessage(
          message = followResultData.error
        )
      }
    }
  }
}
