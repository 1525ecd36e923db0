/*
 * Calls the view model's turnOff with the feed type and id read from the banner.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.InfocusUpdateBanner
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

/** Named implementation for turning off an in-focus banner. */
class InfocusTurnOffAction(
    val viewModel: NewsFragmentViewModel,
    val banner: Any
) : () -> Unit {
    override fun invoke() {
        // This bare cast smart-casts banner for the next line. It throws ClassCastException if
        // banner is not an InfocusUpdateBanner.
        banner as InfocusUpdateBanner
        viewModel.turnOff(banner.feedType, banner.feedId)
    }
}
