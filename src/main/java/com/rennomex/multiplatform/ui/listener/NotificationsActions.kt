/*
 * Callback contract for notification settings, where each setter passes a toggle state or option
 * id to the implementer.
 */
package com.rennomex.multiplatform.ui.listener

interface NotificationsActions {
    fun setTurnOffNotifications(enabled: Boolean)
    fun setOptionSelection(optionId: String)
    fun setNotificationSound(enabled: Boolean)
    fun setDailyNewsUpdate(enabled: Boolean)
    /**
     * Targets a single interest by id, unlike the other setters, which take one global value.
     */
    fun setInterestNotification(id: String, enabled: Boolean)
}
