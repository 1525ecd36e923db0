/*
 * Shows the restore-subscription option composable with a fixed label and a click handler that
 * does nothing, so no restore runs when it is tapped; the companion holds one shared instance.
 */
package com.rennomex.subscription.compose

import androidx.compose.runtime.Composable
import com.rennomex.subscription.domain.UserRestoreSubscriptionOption

internal class UserRestoreSubscriptionOptionLambda {
    @Composable
    internal fun Content() {
        val userSubscriptionOption = UserRestoreSubscriptionOption(
            "Restore subscription"
        )

        UserRestoreSubscriptionOptionCompose(userSubscriptionOption) {
            // No operation
        }
    }

    companion object {


        val instance = UserRestoreSubscriptionOptionLambda()
    }
}
