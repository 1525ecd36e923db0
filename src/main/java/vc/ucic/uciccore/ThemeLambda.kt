/*
 * Middle layer: runs the application screen lambda inside the app theme wrapper.
 */
package vc.ucic.uciccore

import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

internal object ThemeLambda {
    val instance: @Composable () -> Unit = { content() }

    @Composable
    private fun content() {
        GroundKmpAppTheme {
            ComposableSingletons.applicationScreenLambda()
        }
    }
}
