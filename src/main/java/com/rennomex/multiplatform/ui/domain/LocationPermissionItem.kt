/*
 * Bundles a Compose resources drawable with placeholder and action texts as one value.
 */
package com.rennomex.multiplatform.ui.domain

import org.jetbrains.compose.resources.DrawableResource

data class LocationPermissionItem(
    val placeholderIcon: DrawableResource,
    val placeholderText: String,
    val actionText: String,
)
