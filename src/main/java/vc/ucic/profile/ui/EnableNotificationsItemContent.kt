/*
 * Draws the enable-notifications item only when showEnableItem is true, and a tap on it asks the
 * actions for permissions.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import vc.ucic.profile.listener.NotificationsActions

internal class EnableNotificationsItemContent(
    private val showEnableItem: Boolean,
    private val selectedIndex: Int,
    private val actions: NotificationsActions?
) {
    @Composable
    fun Content(itemScope: LazyItemScope) {
        if (showEnableItem) {
            // If actions is null, the tap callback does nothing.
            EnableNotificationsItem(selectedIndex, {
                actions?.askForPermissions()
            })
        }
    }
}
