/*
 * Picks which map search screen to compose from a growth book flag and passes the caller's
 * callbacks on to it. The environment, logger and growth book come from Koin unless the caller
 * supplies them. The view models arrive as composable factories, not instances, and each is
 * invoked only inside its own branch. So only the screen actually shown obtains a view model.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.updateMapUiEnabled
import com.rennomex.multiplatform.ui.viewmodel.SearchMapV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchMapViewModel
import org.koin.compose.koinInject

@Composable
fun MapSearchRoute(
  viewModel: @Composable () -> SearchMapViewModel,
  v1ViewModel: @Composable () -> SearchMapV1ViewModel,
  modifier: Modifier = Modifier,
  environment: MultiplatformEnvironment = koinInject(),
  logger: MultiplatformLogger = koinInject(),
  book: MultiplatformGrowthBook = koinInject(),
  onSignIn: (() -> Unit)? = null,
  onSearch: ((String, AuthUser?) -> Unit)? = null,
  onQueryChange: ((String) -> Unit)? = null,
  onPlaceSelected: ((String) -> Unit)? = null,
  onRouteSelected: ((String) -> Unit)? = null,
  onDismiss: ((String) -> Unit)? = null,
) {
  // The growth book flag decides between the V1 and the legacy search screen.
  val mapUiEnabled = remember(book) { book.updateMapUiEnabled() }
  // The flag result is remembered with book as its key, so it is read once per book instance. A
  // recomposition with the same book keeps the same screen even if the flag's value has changed
  // since.
  if (mapUiEnabled) {
    MapSearchScreenV1(
      model = v1ViewModel(),
      modifier = modifier,
      environment = environment,
      logger = logger,
      onBackClick = onSignIn,
      onSignIn = onSearch,
      onLocationClick = onQueryChange,
      onInterestSelected = onPlaceSelected,
      onInterestFollowed = onRouteSelected,
      onInterestUnfollowed = onDismiss,
    )
  } else {
    // This branch passes no dismiss callback, so onDismiss is used only when the V1 screen is
    // shown.
    MapSearchScreen(
      model = viewModel(),
      modifier = modifier,
      environment = environment,
      logger = logger,
      onBackClick = onSignIn,
      onAuthRequested = onSearch,
      onPlaceSelected = onQueryChange,
      onInterestPicked = onPlaceSelected,
      onInterestFollowed = onRouteSelected,
    )
  }
}
