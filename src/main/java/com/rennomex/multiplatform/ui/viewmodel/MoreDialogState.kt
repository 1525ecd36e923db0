package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

/**
 * State for More screen dialogs
 */
sealed class MoreDialogState {
    /** Subscription dialog. */
    data class Subscription(val subscription: SubscriptionRequired) : MoreDialogState()

    /** Logout confirmation dialog */
    data object SignOut : MoreDialogState()

    /** Account deletion: first disclaimer dialog. */
    data object AccountDeleteDisclaimer : MoreDialogState()

    /** Account deletion: second confirmation dialog. */
    data object AccountDeleteConfirmation : MoreDialogState()

    /** Night mode dialog. */
    data object NightMode : MoreDialogState()

    /** Bias-color dialog. */
    data object BiasColor : MoreDialogState()

    /** Translation-language dialog. */
    data object TranslationLanguage : MoreDialogState()
}
