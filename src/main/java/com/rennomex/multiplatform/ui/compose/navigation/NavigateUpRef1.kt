/*
 * Callable wrapper: invoking it calls navigateUp on the held controller and discards its Boolean
 * result.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.navigation.NavHostController

class NavigateUpRef1(val receiver: NavHostController) : () -> Unit {
  override operator fun invoke() {
    receiver.navigateUp()
  }
}
