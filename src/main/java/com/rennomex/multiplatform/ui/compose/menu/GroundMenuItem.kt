/*
 * Describes one popup menu entry: an id, label and icon resources, and a locked flag that defaults
 * to false.
 */
package com.rennomex.multiplatform.ui.compose.menu

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class GroundMenuItem(
    val id: Int,
    val text: StringResource,
    val icon: DrawableResource,
    val locked: Boolean = false,
)
