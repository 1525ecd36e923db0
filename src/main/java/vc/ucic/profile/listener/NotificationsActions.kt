/*
 * Callbacks a notification settings screen sends for its toggles, daily update time, interest and
 * option choices, feedback and permission requests.
 */
package vc.ucic.profile.listener

interface NotificationsActions {
    fun setDailyNewsUpdate(enabled: Boolean)
    fun selectDailyNewsUpdateTime(time : Int)
    fun setTurnOffNotifications(enabled: Boolean)
    fun setNotificationSound(enabled: Boolean)
    fun setInterestNotification(id: String, enabled: Boolean)
    fun setOptionSelection(optionId: String)
    fun openFeedbackPage()
    fun askForPermissions()
}
