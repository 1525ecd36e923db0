package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

/**
 * Represents the dialog state for the Settings screen.
 *
 * This sealed class defines all possible dialog states that can be shown
 * within the Settings screen, including permission dialogs, account management
 * dialogs, and subscription requirement messages.
 */
sealed class SettingsDialogState {
    /**
     * Data objects give a readable toString and equality, so identical dialog states compare equal
     * when the state is re-emitted.
     */
    data object AccountDeleteConfirmation : SettingsDialogState()

    data object AccountDeleteDisclaimer : SettingsDialogState()

    /**
     * Carries the specific subscription requirement, so a single dialog state covers every gated
     * feature instead of one state each.
     */
    data class Subscription(val subscription: SubscriptionRequired) : SettingsDialogState()

    data object NotificationPermissionSettings : SettingsDialogState()

    data object SignOut : SettingsDialogState()

    data object TranslationLanguage : SettingsDialogState()
}
