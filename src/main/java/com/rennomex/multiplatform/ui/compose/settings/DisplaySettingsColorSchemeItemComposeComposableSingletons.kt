package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.runtime.Composable

/**
 * Preview with the "System" scheme selected; the selected scheme name is ignored.
 */
val displaySettingsColorSchemeItemPreviewContent: @Composable () -> Unit = {
    DisplaySettingsColorSchemeItemCompose(
        colorScheme = "System",
        onColorSchemeSelected = { onSchemeSelected(it) },
    )
}

private fun onSchemeSelected(value: String) {}
