/*
 * On each click, logs a More-MoreMenuItem event tagged Item=Invite through the view model, then
 * runs the supplied invite callback.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import kotlinx.collections.immutable.persistentMapOf

internal class InviteMenuClickAction(private val viewModel: SettingsViewModel, private val onInviteClick: () -> Unit) : () -> Unit {

    /**
     * The event is logged before onInviteClick runs, so it is recorded even if that callback
     * throws.
     */
    override fun invoke() {
        viewModel.logAmplitudeEvent("More-MoreMenuItem", persistentMapOf("Item" to "Invite"))
        onInviteClick()
    }

}
