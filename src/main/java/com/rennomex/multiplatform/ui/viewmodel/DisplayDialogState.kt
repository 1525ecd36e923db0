/*
 * Dialogs to display: a translation-language one, or a subscription one carrying the
 * SubscriptionRequired it needs.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

sealed class DisplayDialogState {
    data object TranslationLanguage : DisplayDialogState()
    data class Subscription(val subscription: SubscriptionRequired) : DisplayDialogState()
}
