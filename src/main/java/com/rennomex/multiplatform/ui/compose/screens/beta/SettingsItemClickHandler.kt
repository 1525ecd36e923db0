/*
 * Handles a tap on a settings entry inside a group. The entry's menuType picks a link, a callback,
 * a view model dialog, or a coroutine that fetches config for feedback. After that, an analytics
 * event naming the entry is logged. Menu types not listed do nothing but are still logged.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SettingsItemClickHandler(
    private val scope: CoroutineScope,
    private val onLinkClick: (url: String?, title: String) -> Unit,
    private val onReview: () -> Unit,
    private val onShare: () -> Unit,
    private val onSuggestNewsSource: () -> Unit,
    private val onTestPush: () -> Unit,
    private val onSendLogs: ((String) -> Unit)?,
    private val model: SettingsViewModel,
    private val preferences: AppPreferences,
    private val onFeedback: (email: String, user: AuthUser) -> Unit,
) : (SettingsItem) -> Unit {
    override fun invoke(item: SettingsItem) {
        // Spaces are stripped for the event label, so for example "Send Logs" becomes "SendLogs".
        val itemName = item.text.replace(" ", "")
        val data = persistentMapOf("Item" to itemName)

        when (item.menuType) {
            MenuType.TERMS,
            MenuType.PRIVACY,
            MenuType.ABOUT,
            MenuType.HELP,
            MenuType.BIAS,
            -> onLinkClick(item.link, item.text)

            MenuType.FEEDBACK -> {
                // Runs in scope, so this returns at once and the event below is logged without
                // waiting for this block.
                scope.launch {
                    val config = model.getConfig()
                    // When preferences.user is null the config is still fetched but onFeedback is
                    // not called.
                    preferences.user?.let { currentUser ->
                        onFeedback(config.feedbackEmail, currentUser)
                    }
                }
            }
            MenuType.REVIEW -> onReview()
            MenuType.SHARE -> onShare()
            MenuType.SUGGEST_NEWS_SOURCE -> onSuggestNewsSource()
            MenuType.TEST_PUSH -> onTestPush()
            // A missing link is passed as an empty string. With no callback, the tap does nothing.
            MenuType.SEND_LOGS -> onSendLogs?.invoke(item.link ?: "")
            MenuType.ACCOUNT_DELETE -> model.showAccountDeleteDialog()
            MenuType.LOGOUT -> model.showSignOutDialog()
            else -> {}
        }

        model.logAmplitudeEvent("More-MoreMenuItem", data)
    }
}
