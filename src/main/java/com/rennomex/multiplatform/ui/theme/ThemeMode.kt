/*
 * Theme choices and the integer codes stored in preferences. fromValue maps a stored code back and
 * treats any unrecognised code as System.
 */
package com.rennomex.multiplatform.ui.theme

sealed class ThemeMode(val value: Int) {
    data object Dark : ThemeMode(1)
    data object Light : ThemeMode(2)
    data object System : ThemeMode(0)
    companion object {
        fun fromValue(value: Int): ThemeMode {
            return when (value) {
                Dark.value -> Dark
                Light.value -> Light
                System.value -> System
                else -> System
            }
        }
    }
}
