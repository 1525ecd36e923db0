/*
 * Gives the settings cards named access to the icons they draw, one drawable per property.
 */
package com.rennomex.multiplatform.ui.compose.settings

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_color_scheme_system
import org.jetbrains.compose.resources.DrawableResource

/** Icons of the settings cards, by name. */
object UITablerIcons {
    /**
     * A getter with no backing field, so the generated resource is looked up again on each read.
     */
    val brush: DrawableResource get() = Res.drawable.ic_m_color_scheme_system
}
