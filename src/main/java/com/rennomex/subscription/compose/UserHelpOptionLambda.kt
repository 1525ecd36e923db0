/*
 * Shows the help option composable with fixed sample text and a click handler that does nothing;
 * the companion holds one shared instance.
 */
package com.rennomex.subscription.compose

import androidx.compose.runtime.Composable
import com.rennomex.subscription.domain.UserHelpOption

internal class UserHelpOptionLambda {
    @Composable
    internal fun Content() {
        val userHelpOption = UserHelpOption(
            "Need help?",
            "Contact us",
            ""
        )

        UserHelpOptionCompose(userHelpOption) {
            // No operation
        }
    }

    companion object {


        val instance = UserHelpOptionLambda()
    }
}
