package com.rennomex.multiplatform.ui

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

// Applies the platform style without font padding when enabled, otherwise returns the style as is.
fun TextStyle.withoutFontPadding(enabled: Boolean = true): TextStyle =
    if (enabled) withoutFontPadding(this) else this

// The platform style without font padding: on Android, text is laid out without the font's extra
// top and bottom padding.
fun withoutFontPadding(style: TextStyle): TextStyle =
    style.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
