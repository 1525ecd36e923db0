/*
 * Wraps the admin-granted account content in a full-size Surface coloured with the page
 * background. The content lambda builds its data with createAdminGrantedVantageContent() and
 * passes it to SettingsAccountContentV2Compose with four click handlers. Each handler is a private
 * no-op.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.rennomex.multiplatform.ui.groundColors

val adminGrantedVantagePreviewSurface: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.groundColors.backgrounds_page_primary,
    ) {
        adminGrantedVantagePreviewContent()
    }
}

val adminGrantedVantagePreviewContent: @Composable () -> Unit = {
    val content = createAdminGrantedVantageContent()
    SettingsAccountContentV2Compose(
        content = content,
        onRegisterClick = { onRegisterClick() },
        onPasswordClick = { onPasswordClick() },
        onRestoreClick = { onRestoreClick() },
        onHelpClick = { onHelpClick() },
    )
}

private fun onRegisterClick() {}

private fun onPasswordClick() {}

private fun onRestoreClick() {}

private fun onHelpClick() {}
