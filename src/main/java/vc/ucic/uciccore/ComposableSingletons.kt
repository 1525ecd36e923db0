package vc.ucic.uciccore

import androidx.compose.runtime.Composable

/** Content lambdas of the main navigation activity: window size class, theme and application screen. */
object ComposableSingletons {
    /**
     * Each lambda is created once and shared, so callers get the same instance every time.
     */
    internal val applicationScreenLambda: @Composable () -> Unit =
        ApplicationScreenLambda.instance

    internal val themeLambda: @Composable () -> Unit = ThemeLambda.instance

    /**
     * Outermost layer: it provides the window size class, then calls the theme, which calls the
     * application screen.
     */
    internal val windowSizeClassLambda: @Composable () -> Unit =
        WindowSizeClassLambda.instance
}
