/*
 * Adapts a DiscoverViewModel into a String callback that passes the chosen location unchanged to
 * selectLocalNewsLocation.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class LocalNewsLocationReference(
    private val viewModel: DiscoverViewModel,
) : (String) -> Unit {
    override fun invoke(location: String) = viewModel.selectLocalNewsLocation(location)
}
