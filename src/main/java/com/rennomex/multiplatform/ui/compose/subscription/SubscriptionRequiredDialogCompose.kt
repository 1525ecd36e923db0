/*
 * Shows a subscription-required prompt in one of two forms, chosen by required.useFreeTrial: a
 * free-trial primer whose primary action calls onAction, or a bottom dialog built from the title,
 * text, action and cancel strings, whose primary button reports the tier through onConfirm.
 */
package com.rennomex.multiplatform.ui.compose.subscription

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.profile.BaseBottomDialogCompose
import com.rennomex.multiplatform.ui.compose.settings.SubscriptionPrimerV1Compose
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired

@Composable
fun SubscriptionRequiredDialogCompose(
    required: SubscriptionRequired,
    onDismiss: () -> Unit,
    onConfirm: (tier: String) -> Unit,
    onAction: () -> Unit,
    cancelable: Boolean = false
) {
    // The primer receives neither the tier nor cancelable, and its primary action goes to onAction
    // instead of onConfirm.
    if (required.useFreeTrial) {
        SubscriptionPrimerV1Compose(
            title = required.title,
            subtitle = required.text,
            onPrimaryAction = onAction,
            onDismiss = onDismiss
        )
    } else {
        BaseBottomDialogCompose(
            title = required.title,
            body = required.text,
            primaryButtonText = required.action,
            secondaryButtonText = required.cancel,
            onDismiss = onDismiss,
            // Report the required tier, then close the dialog
            onPrimaryButtonTap = { onConfirm(required.tier); onDismiss() },
            // A dialog that is not cancelable can't be swiped away or closed by an outside tap.
            skipPartiallyExpanded = !cancelable
        )
    }
}
