/*
 * Innermost layer of the activity content: places the application screen in a box painted with the
 * current color scheme's background and kept clear of system insets.
 */
package vc.ucic.uciccore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.rennomex.multiplatform.ui.compose.screens.ApplicationScreen

internal object ApplicationScreenLambda {
    val instance: @Composable () -> Unit = { content() }

    @Composable
    fun content() {
        Box(
            modifier =
                Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .safeDrawingPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            ApplicationScreen()
        }
    }
}
