/*
 * Renders the bias-bar colours setting with biasEnabled true, sending selection and learn-more
 * events to no-op handlers.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable

val displaySettingsBiasBarColorsItemPreviewContent: @Composable () -> Unit = {
    DisplaySettingsBiasBarColorsItemCompose(
        biasEnabled = true,
        onSelected = { onSelectedValue(it) },
        onLearnMore = { onActionClick() },
    )
}

private fun onSelectedValue(value: Boolean) {}

private fun onActionClick() {}
