/*
 * Sets card elevation to 4.dp in place of GroundShape's 0.dp default.
 */
package com.rennomex.multiplatform.ui.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object GroundDesignShapes: GroundShape {
    override val cardElevation: Dp
        get() = 4.dp
}
