/*
 * Theme snapshot emitted by ThemeManager, holding only the dark-mode flag.
 */
package com.rennomex.multiplatform.ui.theme

import androidx.compose.runtime.Immutable

@Immutable
data class AppTheme(
    val isDarkMode: Boolean
)
