/*
 * A no-argument action that first reports the location banner click to the view model. It then
 * runs the optional callback only if it is non-null.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

internal class LocationBannerClickAction2(
  private val viewModel: NewsFragmentViewModel,
  private val callback: (() -> Unit)?,
) : (() -> Unit) {

  fun onLocationBannerClicked() {
    viewModel.locationBannerClicked()
    callback?.invoke()
  }

  override fun invoke() {
    onLocationBannerClicked()
  }
}
