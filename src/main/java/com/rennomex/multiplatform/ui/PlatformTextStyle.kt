package com.rennomex.multiplatform.ui

import androidx.compose.ui.text.TextStyle

// Applies the platform style without font padding when enabled, otherwise returns the style as is.
fun TextStyle.withoutFontPadding(enabled: Boolean) =
    if (enabled) withoutFontPadding(this) else this
