/*
 * Posts a failure snack bar message to the view model when invoked, using the text of the captured
 * exception.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.generic_error
import kotlinx.coroutines.flow.update

internal class ErrorMessageLambda(
  private val model: SubscriptionProfileViewModel,
  private val exception: Exception,
):
  suspend () -> Unit {
  /**
   * A null exception message falls back to the generic_error string, and the prior snack bar value
   * is discarded.
   */
  override suspend operator fun invoke(): Unit =
    model.snackBarMessages.update { value ->
      SnackBarMessage(
        message = exception.message ?: model.stringProvider.getString(Res.string.generic_error),
      )
    }
}
