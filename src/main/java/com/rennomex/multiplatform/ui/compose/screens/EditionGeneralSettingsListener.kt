/*
 * Bridges GeneralSettingsListener calls to the edition view model and to navigation and unlock
 * callbacks; unlike the other listeners here, every dependency is non-null, so each call reaches
 * its target without null checks.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.listener.GeneralSettingsListener
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import kotlinx.collections.immutable.persistentMapOf

class EditionGeneralSettingsListener(
    private val model: ExtendedEditionViewModel,
    private val logger: MultiplatformLogger,
    private val onManageSourcesTopics: () -> Unit,
    private val onUnlock: (String, String) -> Unit,
    private val hidePaywallsId: String,
    private val hideReadStoriesId: String,
    private val removeSourcesId: String,
) : GeneralSettingsListener {

    override fun compactCardsEnabled(checked: Boolean) {
        model.compactCardsEnabled(checked)
    }

    override fun hidePaywallsEnabled(checked: Boolean) {
        model.hidePaywallsEnabled(checked)
    }

    override fun hideReadStoriesEnabled(checked: Boolean) {
        model.hideReadStoriesEnabled(checked)
    }

    /**
     * Only this action is logged, and its event has no "View" entry, unlike the ManageNews feed
     * events.
     */
    override fun manageSourcesTopics() {
        logger.logAmplitudeEvent(
            "More-MoreMenuItem",
            persistentMapOf(
                "Item" to "ManageSourcesAndTopics",
            ),
        )
        onManageSourcesTopics()
    }

    /**
     * Each lockable menu type maps to its injected id and a tier string; for example,
     * HIDE_PAYWALLS calls onUnlock(hidePaywallsId, "premium") and REMOVE_SOURCES uses "pro".
     */
    override fun unlockOption(option: MenuType) {
        // Any other MenuType falls to the else branch and does nothing.
        when (option) {
            MenuType.HIDE_PAYWALLS -> onUnlock(
                hidePaywallsId,
                "premium",
            )

            MenuType.HIDE_READ_STORIES -> onUnlock(
                hideReadStoriesId,
                "premium",
            )

            MenuType.REMOVE_SOURCES -> onUnlock(
                removeSourcesId,
                "pro",
            )

            else -> Unit
        }
    }
}
