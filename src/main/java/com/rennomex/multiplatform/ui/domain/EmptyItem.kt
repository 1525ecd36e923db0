/*
 * Pairs a Compose drawable resource with a single placeholder text string.
 */
package com.rennomex.multiplatform.ui.domain

import org.jetbrains.compose.resources.DrawableResource

data class EmptyItem(
    val placeholderIcon: DrawableResource,
    val placeholderText: String,
)
