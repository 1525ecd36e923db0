package com.rennomex.multiplatform.ui.core

/**
 * A simple interface to provide color preferences.
 * Just something that can yield color (hex) preferences. Allowing to replace the abstraction when needed.
 */
interface ColorPreferences {
    fun getLeftColor(): String
    fun getRightColor(): String
    /**
     * Center is the only color that depends on the dark flag.
     */
    fun getCenterColor(isDark: Boolean): String
    fun isUsBiasColorScheme(): Boolean
}
