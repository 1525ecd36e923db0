/*
 * Replaces the view model's snack bar message with the settings_password_change string when
 * invoked as a suspend function.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.settings_password_change
import kotlinx.coroutines.flow.update

internal class PasswordChangeMessageLambda(
  private val model: SubscriptionProfileViewModel,
):
  suspend () -> Unit {
  /**
   * Whatever message was pending is dropped, since the update lambda never reads its previous
   * value.
   */
  override suspend operator fun invoke(): Unit =
    model.snackBarMessages.update { value ->
      SnackBarMessage(
        message = model.stringProvider.getString(Res.string.settings_password_change),
      )
    }
}
