/*
 * Renders a preview of SettingsAccountOptionWithActionsV1Compose with fixed title, description and
 * button text, the passkey drawable and two action options. Both callbacks are bound to no-op
 * functions, so selecting the main action or an option has no effect.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_passkey

@Suppress("Unused")
object `ComposableSingletons$SettingsAccountOptionWithActionsV1ComposeKt` {
    internal var accountOptionPreview: @Composable () -> Unit = { accountOptionPreviewContent() }

    @Composable
    fun accountOptionPreviewContent() {
        SettingsAccountOptionWithActionsV1Compose(
            title = "Your Account",
            description = "Manage your subscription, account, and contact customer support.",
            manageActionText = "Manage",
            icon = Res.drawable.ic_m_utility_passkey,
            actionOptions = listOf(
                UserAccountActionOption(
                    menuType = MenuType.SUBSCRIPTION,
                    text = "Subscribe",
                    isPrimary = true
                ),
                UserAccountActionOption(
                    menuType = MenuType.REDEEM_CODE,
                    text = "Redeem Offer Code"
                )
            ),
            onMainActionClick = ::onManageAccountClick,
            onActionOptionSelect = ::onActionOptionSelected
        )
    }

    /**
     * onActionOptionSelect passes the chosen UserAccountActionOption to onActionOptionSelected,
     * which ignores it, just as onManageAccountClick ignores the main action.
     */
    fun onManageAccountClick() = Unit

    fun onActionOptionSelected(option: UserAccountActionOption) = Unit
}
