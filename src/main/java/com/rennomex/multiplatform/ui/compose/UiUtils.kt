package com.rennomex.multiplatform.ui.compose

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import kotlin.sequences.filterIsInstance
import kotlin.sequences.firstOrNull
import kotlin.sequences.generateSequence

@Composable
fun SystemBars(darkIcons: Boolean) {
    val view = LocalView.current
    // Keyed on view and darkIcons, so a change to either restores the previous appearance before
    // applying the new one.
    DisposableEffect(view, darkIcons) {
        // Walk the ContextWrapper chain to find the hosting Activity.
        val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
            ?: return@DisposableEffect onDispose {}

        val window = activity.window

        // The original light-appearance flags are read before any change, so onDispose can put
        // back exactly what was there, not a default.
        val windowController = WindowCompat.getInsetsController(window, view)
        val originStatusBars = windowController.isAppearanceLightStatusBars
        val originNavigationBars = windowController.isAppearanceLightNavigationBars

        // Both colors are null, so only icon appearance changes here; darkIcons also covers the
        // navigation bar through the default.
        changesUiBarColor(
            window,
            view,
            statusBarColor = null,
            navigationBarColor = null,
            darkIcons = darkIcons,
        )

        // Restores status and navigation flags separately, because they may have differed before
        // this effect ran.
        onDispose {
            changesUiBarColor(
                window,
                view,
                statusBarColor = null,
                navigationBarColor = null,
                darkIcons = originStatusBars,
                darkNavigationBarIcons = originNavigationBars,
            )
        }
    }
}

/**
 * Updates the system bar colors and the appearance of their icons.
 *
 * @param statusBarColor The new status bar color, or null to keep the current one.
 * @param navigationBarColor The new navigation bar color, or null to keep the current one.
 * @param darkIcons Value applied to the light appearance of the status bars.
 * @param darkNavigationBarIcons Value applied to the light appearance of the navigation bars;
 * defaults to [darkIcons].
 * */
fun changesUiBarColor(
    window: Window,
    view: View,
    statusBarColor: Int?,
    navigationBarColor: Int?,
    darkIcons: Boolean,
    darkNavigationBarIcons: Boolean = darkIcons,
) {
    // A null color leaves the window's current color untouched; only the icon appearance is always
    // written.
    statusBarColor?.let { window.statusBarColor = it }
    navigationBarColor?.let { window.navigationBarColor = it }
    // A light appearance means dark icons, so darkIcons maps straight onto these flags.
    WindowCompat.getInsetsController(window, view).apply {
        isAppearanceLightStatusBars = darkIcons
        isAppearanceLightNavigationBars = darkNavigationBarIcons
    }
}
