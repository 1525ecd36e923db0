/*
 * Handles a location banner tap by notifying the view model, then calling an optional callback.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/** Named implementation for handling location banner click. */
class LocationBannerClickAction(
    val viewModel: NewsFragmentViewModel,
    val onClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // The view model is always notified first. A null onClick skips only the second step.
        viewModel.locationBannerClicked()
        onClick?.invoke()
    }
}
