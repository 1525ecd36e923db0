/*
 * Holds the interface color in a state flow seeded with the theme background for the current day
 * or night mode, and exposes it read-only to collectors. Changes write the given color, and resets
 * write the default background.
 */
package com.rennomex.multiplatform.ui.core

import androidx.compose.ui.graphics.Color
import com.rennomex.multiplatform.ui.GroundColorsManager
import com.rennomex.multiplatform.ui.isInNightMode
import com.rennomex.multiplatform.ui.md_theme_dark_background
import com.rennomex.multiplatform.ui.md_theme_light_background
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class GroundColorsManagerImpl(
    private val mutableInterfaceColorFlow: MutableStateFlow<Color> = MutableStateFlow(
        if (isInNightMode()) md_theme_dark_background else md_theme_light_background
    )
): GroundColorsManager {

    /**
     * Re-checks night mode on each call, so a reset follows the mode at reset time rather than the
     * mode at construction.
     */
    private fun defaultBackgroundColor(): Color =
        if(isInNightMode()) md_theme_dark_background else md_theme_light_background

    private val colorFlow: StateFlow<Color> = mutableInterfaceColorFlow
    override val interfaceColorFlow: StateFlow<Color> get() = colorFlow

    override fun changeInterfaceColor(color: Color) =
        mutableInterfaceColorFlow.update { color }

    override fun resetInterfaceColor() =
        mutableInterfaceColorFlow.update { defaultBackgroundColor() }
}
