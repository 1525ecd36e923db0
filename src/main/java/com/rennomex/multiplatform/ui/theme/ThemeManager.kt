/*
 * Keeps the active theme mode and the resolved dark-mode flag as two state flows for the UI to
 * observe. On construction it reads the stored mode integer, maps it through ThemeMode.fromValue
 * and resolves it. After that, the host reports the system dark setting and user choices, and each
 * report re-resolves the flag. System mode follows the last reported system value, which is false
 * until updateSystemDarkMode is first called.
 */
package com.rennomex.multiplatform.ui.theme

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.getDefaultValueDependingOnApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages theme selection for the app
 */
class ThemeManager(
    private val preferences: LocalPreferencesRepository
) {

    //region State holders for UI event handling
    private val mutableTheme = MutableStateFlow(
        AppTheme(
            isDarkMode = false
        )
    )
    val currentTheme: StateFlow<AppTheme> = mutableTheme.asStateFlow()
    private val mutableThemeMode = MutableStateFlow<ThemeMode>(ThemeMode.System)
    val themeMode: StateFlow<ThemeMode> = mutableThemeMode.asStateFlow()
    //endregion

    private var systemDarkMode = false

    //region Private Helpers
    private fun getSavedThemeMode(): ThemeMode {
        val value = preferences.getInt(
            "night_mode_value",
            getDefaultValueDependingOnApi()
        )
        return ThemeMode.fromValue(value)
    }

    private fun saveThemeMode(themeMode: ThemeMode) {
        preferences.setInt("night_mode_value", themeMode.value)
    }

    /**
     * Applies the preferred theme to the app
     */
    private fun applyTheme(themeMode: ThemeMode) {
        val isDarkMode = when (themeMode) {
            ThemeMode.Light -> false
            ThemeMode.Dark -> true
            ThemeMode.System -> systemDarkMode
        }
        mutableTheme.value = mutableTheme.value.copy(
            isDarkMode = isDarkMode
        )
    }
    //endregion

    init {
        val mode = getSavedThemeMode()
        mutableThemeMode.value = mode
        applyTheme(mutableThemeMode.value)
    }

    //region Public Functions
    fun updateSystemDarkMode(isSystemDark: Boolean) {
        systemDarkMode = isSystemDark
        applyTheme(mutableThemeMode.value)
    }

    /**
     * Saves the mode under the same key getSavedThemeMode reads, then emits and resolves it.
     */
    fun updateThemeMode(themeMode: ThemeMode) {
        saveThemeMode(themeMode)
        mutableThemeMode.value = themeMode
        applyTheme(themeMode)
    }
    //endregion
}
