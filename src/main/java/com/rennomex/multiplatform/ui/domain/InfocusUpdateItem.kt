/*
 * Holds an icon, two texts and an action label, plus type and id as plain strings rather than an
 * ItemType.
 */
package com.rennomex.multiplatform.ui.domain

import org.jetbrains.compose.resources.DrawableResource

data class InfocusUpdateItem(
    val placeholderIcon : DrawableResource,
    val placeholderText: String,
    val placeholderSecondText: String,
    val actionText: String,
    val type: String,
    val id: String,
)
