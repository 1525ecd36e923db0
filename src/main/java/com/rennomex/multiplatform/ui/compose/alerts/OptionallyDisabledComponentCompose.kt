/*
 * Shows the content unchanged when enabled. When disabled, it draws the content under a dimmed
 * overlay the same size, so taps never reach the content. Each tap instead passes a localized
 * notification-permission message to the caller.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.permisssion_please_enable_notifications
import org.jetbrains.compose.resources.stringResource

@Composable
fun OptionallyDisabledComponent(
    content: @Composable () -> Unit,
    disabled: Boolean,
    onClick: (String) -> Unit
) {
    // Resolved before the branch, so the lookup runs on every composition and the text is ready
    // for the overlay's click handler.
    val text = stringResource(Res.string.permisssion_please_enable_notifications)
    if (!disabled) {
        content()
    } else {
        // The Box takes its size from the content, so matchParentSize makes the overlay cover
        // exactly the content's area.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            content()
            // Translucent overlay that dims the content and intercepts clicks
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.38f))
                    .clickable {
                        // The caller gets the message text and decides how to show it.
                        onClick(text)
                    },
                contentAlignment = Alignment.TopStart,
            ) {

            }
        }
    }
}
