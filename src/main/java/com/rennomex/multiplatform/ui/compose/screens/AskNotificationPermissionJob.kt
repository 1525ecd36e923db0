/*
 * Suspending callable that forwards each call to the view model's askNotificationPermission.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

internal class AskNotificationPermissionJob(private val viewModel: NewsFragmentViewModel) {

  suspend operator fun invoke() {
    viewModel.askNotificationPermission()
  }
}
