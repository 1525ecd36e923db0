/*
 * Models each state of a settings screen as one sealed hierarchy, so a Kotlin `when` over it must
 * cover each content kind as well as the error, logged-out and loading cases. Each content variant
 * carries only the data its own screen needs. Data classes give value equality, so an unchanged
 * state compares equal.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountContent
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateSettings {
    data class NotificationsContent(
        val pushOptions: List<SelectionOption>,
        val followedInterests: List<Interest>,
        val dailyUpdate: DailyUpdateOption,
        val turnOff: SelectionOption,
        val notificationSound: SelectionOption,
        val theLast24Enabled: Boolean,
        val showTheLast24: Boolean,
        val notificationPermissionMissing: Boolean,
        val notificationPermissionDeniedAlways: Boolean,
        val permissionDialogCount: Int
    ): UiStateSettings()

    data class EditNewsContent(val content: NewsAndFeedSettingsContent): UiStateSettings()
    /**
     * Items are typed as Any, so the compiler checks none of them; which kinds appear is decided
     * wherever the list is built and read.
     */
    data class DisplayContent(val items: List<Any>, val configuration: Configuration): UiStateSettings()

    data class AllContent(val items: List<Any>): UiStateSettings()

    data class AccountContent(
        val content: SettingsAccountContent
    ): UiStateSettings()

    data class Error(
        val placeholder: DrawableResource, val text: String, val subtext: String
    ): UiStateSettings()

    data object LoggedOut: UiStateSettings()

    data object Loading: UiStateSettings()
}
