/*
 * Wraps a composable so that, when disabled, it stays visible but is covered by a tinted overlay
 * that takes taps and shows a long toast asking to enable notifications. When enabled, the content
 * is shown unchanged.
 */
package vc.ucic.profile.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import vc.ucic.profile.R
import vc.ucic.utils.ToastUtils

@Composable
fun OptionallyDisabledComponent(
    content: @Composable () -> Unit,
    disabled: Boolean
) {
    val context = LocalContext.current
    // Resolved during composition even when enabled, because stringResource is composable and
    // can't be called from the click handler.
    val severityLevelOptionDisabledMessage = stringResource(
        R.string.permisssion_please_enable_notifications
    )

    if (disabled) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            content()
            // Drawn after content so it sits on top and takes the clicks. matchParentSize sizes it
            // to the content without changing the outer Box's own size.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colorResource(R.color.backgroundDisabled))
                    .clickable {
                        showDisabledToast(context, severityLevelOptionDisabledMessage)
                    },
                contentAlignment = Alignment.TopStart
            ) {}
        }
    } else {
        content()
    }
}

private fun showDisabledToast(context: Context, message: String) {
    ToastUtils.showToast(
        context,
        message,
        Toast.LENGTH_LONG
    )
}
