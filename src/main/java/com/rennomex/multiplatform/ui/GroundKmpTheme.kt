/*
 * Chooses a light or dark color scheme and wraps the content in both MaterialTheme and
 * GroundDesignTheme with that same flag. GroundKmpAppTheme is the entry point. In the previewer it
 * uses the explicit flag or the system setting. Otherwise it delegates to
 * ManagedGroundKmpAppTheme, which injects a ThemeManager, feeds it the system dark setting and
 * resolves the mode from it. An explicit darkMode argument always wins over the manager. Both
 * paths end in GroundKmpAppThemeContent.
 */
package com.rennomex.multiplatform.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalInspectionMode

import com.rennomex.multiplatform.ui.design.GroundDesignTheme
import com.rennomex.multiplatform.ui.theme.AppTheme
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.theme.ThemeMode

import org.koin.compose.koinInject

/**
 * Roles not passed here keep the lightColorScheme defaults.
 */
val lightColors: ColorScheme = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    primaryContainer = md_theme_light_primaryContainer,
    onPrimaryContainer = md_theme_light_onPrimaryContainer,
    secondary = md_theme_light_secondary,
    onSecondary = md_theme_light_onSecondary,
    background = md_theme_light_background,
    onBackground = md_theme_light_onBackground,
    surface = md_theme_light_surface,
    onSurface = md_theme_light_onSurface,
    surfaceVariant = md_theme_light_surfaceVariant,
    onSurfaceVariant = md_theme_light_onSurfaceVariant,
    inverseSurface = md_theme_light_inverseSurface,
    inverseOnSurface = md_theme_light_inverseOnSurface,
    error = md_theme_light_error,
    outline = md_theme_light_outline,
    outlineVariant = md_theme_light_outlineVariant,
    surfaceContainer = md_theme_light_surfaceContainer,
    onPrimaryFixedVariant = md_theme_light_onPrimaryFixedVariant
)

/**
 * Roles not passed here keep the darkColorScheme defaults.
 */
val darkColors: ColorScheme = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = md_theme_dark_onPrimary,
    primaryContainer = md_theme_dark_primaryContainer,
    onPrimaryContainer = md_theme_dark_onPrimaryContainer,
    secondary = md_theme_dark_secondary,
    onSecondary = md_theme_dark_onSecondary,
    background = md_theme_dark_background,
    onBackground = md_theme_dark_onBackground,
    surface = md_theme_dark_surface,
    onSurface = md_theme_dark_onSurface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    onSurfaceVariant = md_theme_dark_onSurfaceVariant,
    inverseSurface = md_theme_dark_inverseSurface,
    inverseOnSurface = md_theme_dark_inverseOnSurface,
    error = md_theme_dark_error,
    outline = md_theme_dark_outline,
    outlineVariant = md_theme_dark_outlineVariant,
    surfaceContainer = md_theme_dark_surfaceContainer,
    onPrimaryFixedVariant = md_theme_dark_onPrimaryFixedVariant
)

@Composable
fun GroundKmpAppTheme(
    darkMode: Boolean? = null, // Allows for optional dark mode manually
    content: @Composable () -> Unit
) {
    // Read before branching because both the preview path and the managed path need it.
    val systemDarkMode = isSystemInDarkTheme()
    if (LocalInspectionMode.current) { // No KOIN available when running in Previewer
        // A non-null argument overrides the system setting, and null falls back to it.
        val resolvedDarkMode = darkMode ?: systemDarkMode
        GroundKmpAppThemeContent(resolvedDarkMode, content)
    } else {
        ManagedGroundKmpAppTheme(
            systemDarkMode = systemDarkMode,
            darkMode = darkMode,
            content = content
        )
    }
}

@Composable
fun ManagedGroundKmpAppTheme(
    systemDarkMode: Boolean,
    darkMode: Boolean?, // Allows for optional dark mode manually
    appThemeManager: ThemeManager = koinInject(),
    content: @Composable () -> Unit
) {
    // Collected without an initial value, so themeMode must be a StateFlow.
    val themeMode by appThemeManager.themeMode.collectAsState()
    // The initial AppTheme(systemDarkMode) covers frames before currentTheme first emits, so the
    // System mode follows the device setting until then.
    val appTheme by appThemeManager.currentTheme.collectAsState(AppTheme(systemDarkMode))

    // Keyed on systemDarkMode, so the manager is told once on entry and again only when the device
    // setting changes, not on every recomposition.
    LaunchedEffect(systemDarkMode) {
        appThemeManager.updateSystemDarkMode(systemDarkMode)
    }

    // Precedence is the explicit argument, then the manager's mode. For example, darkMode = false
    // with ThemeMode.Dark gives light. With darkMode = null and ThemeMode.System, the result is
    // whatever appTheme reports.
    val isDarkMode = darkMode
        ?: when (themeMode) {
            ThemeMode.Dark -> true
            ThemeMode.Light -> false
            ThemeMode.System -> appTheme.isDarkMode
        }

    GroundKmpAppThemeContent(darkMode = isDarkMode, content)
}

@Composable
fun GroundKmpAppThemeContent(
    darkMode: Boolean,
    content: @Composable () -> Unit
) {
    // The Material scheme and the Ground design theme get the same flag, so their light and dark
    // states never differ.
    MaterialTheme(
        colorScheme = if (darkMode) darkColors else lightColors,
        content = {
            GroundDesignTheme(isDarkMode = darkMode, content = content)
        }
    )
}
