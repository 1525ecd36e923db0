/*
 * Shows an interest row with a switch; switch changes go to a SetInterestNotificationAction built
 * from actions and interest.
 */
package vc.ucic.profile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.profile.listener.NotificationsActions

internal class InterestSwitchItem(
    private val interest: Interest,
    private val actions: NotificationsActions?,
) {
    @Composable
    public fun Content() {
        // Remembered with no keys, so the same instance is kept across recompositions.
        val onInterestChanged: (Interest) -> Unit = remember { NoOpInterestAction }
        // Keyed on both inputs, so a new action is built when either one changes.
        val onSwitchChanged: (Boolean) -> Unit = remember(actions, interest) {
            SetInterestNotificationAction(actions, interest)
        }
        InterestItemWithSwitch(
            interest = interest,
            openProfile = onInterestChanged,
            checked = onSwitchChanged,
        )
    }
}
