/*
 * Wraps MapViewModel.loadStoriesForMapBounds as a (MapBounds) -> Unit callback, forwarding each
 * bounds value unchanged.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.map.MapBounds
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel

private class LoadStoriesForBoundsFunction(
  private val viewModel: MapViewModel
) : (MapBounds) -> Unit {
  override fun invoke(bounds: MapBounds) {
    this.viewModel.loadStoriesForMapBounds(bounds)
  }
}
