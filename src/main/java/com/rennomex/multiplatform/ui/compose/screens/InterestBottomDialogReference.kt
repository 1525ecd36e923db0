/*
 * Adapts a DiscoverViewModel into an Interest callback that passes the interest to the
 * showBottomDialog overload taking an Interest.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

private class InterestBottomDialogReference(
    private val viewModel: DiscoverViewModel,
) : (Interest) -> Unit {
    override fun invoke(interest: Interest) = viewModel.showBottomDialog(interest)
}
