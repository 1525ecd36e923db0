/*
 * Exposes an observable interface color that callers can override or restore to a default.
 */
package com.rennomex.multiplatform.ui

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.StateFlow

interface GroundColorsManager {
    val interfaceColorFlow: StateFlow<Color>
    fun changeInterfaceColor(color: Color)
    fun resetInterfaceColor()
}
