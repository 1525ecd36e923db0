package com.rennomex.multiplatform.ui.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

interface GroundShape {
    /**
     * The default is 0.dp, so any implementation that does not override it gets flat cards.
     */
    val cardElevation: Dp
        get() = 0.dp
}
