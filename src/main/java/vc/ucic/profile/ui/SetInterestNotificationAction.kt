/*
 * A boolean callback bound to one interest. Each call passes that interest's id and the value to
 * setInterestNotification when actions is present.
 */
package vc.ucic.profile.ui

import com.rennomex.multiplatform.ui.domain.Interest
import vc.ucic.profile.listener.NotificationsActions

internal class SetInterestNotificationAction(
    private val actions: NotificationsActions?,
    private val interest: Interest
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        actions?.setInterestNotification(interest.id, value)
    }
}
