package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable

/**
 * Preview with the "System" scheme shown as on; the selected scheme name is ignored.
 */
val displaySettingsColorSchemeItemPreviewContent: @Composable () -> Unit = {
    DisplaySettingsColorSchemeItemCompose(
        itemName = "System",
        isOn = true,
        onSchemeSelected = { onSchemeSelected(it) },
    )
}

private fun onSchemeSelected(value: String) {}
