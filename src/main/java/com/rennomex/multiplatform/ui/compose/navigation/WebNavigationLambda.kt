/*
 * Suspendable function object that, when invoked, sends the held controller to a web route built
 * from the stored URL and alert.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import androidx.navigation.NavHostController
import com.rennomex.multiplatform.ui.domain.alerts.Alert
import kotlinx.coroutines.CoroutineScope

class WebNavigationLambda(
  val navController: NavHostController,

  val url: String,

  val label: Alert,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    navController.navigate(
      route = ScreenRoutes.WebNav(url, getAlertTitle(label)),
    )
  }
}
