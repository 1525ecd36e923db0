/*
 * Supplies two lazy-list divider lambdas and a preview lambda for SettingsAccountContentV2Compose.
 * Both dividers draw an identical HorizontalDivider using the groundColors stroke color. The
 * preview renders sampleSettingsAccountContent with every callback doing nothing.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.groundColors

@Suppress("Unused")
object `ComposableSingletons$SettingsAccountContentV2ComposeKt` {
    internal var firstDividerItem: @Composable LazyItemScope.() -> Unit = { firstDividerItemContent(this) }
    internal var secondDividerItem: @Composable LazyItemScope.() -> Unit = { secondDividerItemContent(this) }
    internal var accountPreview: @Composable () -> Unit = { accountPreviewContent() }

    @Composable
    fun firstDividerItemContent(items: LazyItemScope) {
        // The color is read from MaterialTheme.groundColors during composition, and both divider
        // functions use the same value.
        HorizontalDivider(
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min
        )
    }

    @Composable
    fun secondDividerItemContent(items: LazyItemScope) {
        HorizontalDivider(
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min
        )
    }

    @Composable
    fun accountPreviewContent() {
        // Register, edit email and edit password use inline empty lambdas. Manage subscription
        // goes through onManageSubscriptionClick, which also returns Unit and does nothing.
        SettingsAccountContentV2Compose(
            content = sampleSettingsAccountContent(),
            onManageSubscriptionClick = ::onManageSubscriptionClick,
            onRegisterClick = {},
            onEditEmailClick = {},
            onEditPasswordClick = {},
        )
    }

    fun onEditProfileClick() = Unit

    fun onSignOutClick() = Unit

    fun onDeleteAccountClick() = Unit

    fun onManageSubscriptionClick() = Unit
}
