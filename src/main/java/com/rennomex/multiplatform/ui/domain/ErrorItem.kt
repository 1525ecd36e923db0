/*
 * Pairs a Compose drawable resource with placeholder text and a secondary subtext.
 */
package com.rennomex.multiplatform.ui.domain

import org.jetbrains.compose.resources.DrawableResource

data class ErrorItem(
    val placeholderIcon: DrawableResource,
    val placeholderText: String,
    val placeholderSubText: String,
)
