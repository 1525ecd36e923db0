/*
 * Outermost layer: computes the window size class and provides it through a composition local, so
 * the theme lambda and the application screen it runs can read it.
 */
package vc.ucic.uciccore

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import com.rennomex.multiplatform.ui.windowsizeclass.calculateWindowSizeClass

internal object WindowSizeClassLambda {
    val instance: @Composable () -> Unit = { content() }

    @Composable
    private fun content() {
        val wsc: WindowSizeClass = calculateWindowSizeClass()
        CompositionLocalProvider(LocalWindowSizeClass provides wsc) {
            ComposableSingletons.themeLambda()
        }
    }
}
