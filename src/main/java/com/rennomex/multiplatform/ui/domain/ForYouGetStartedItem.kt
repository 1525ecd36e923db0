/*
 * Holds the icon and three display strings for one get-started placeholder, with no logic of its
 * own.
 */
package com.rennomex.multiplatform.ui.domain

import org.jetbrains.compose.resources.DrawableResource

data class ForYouGetStartedItem (
    val placeholderIcon : DrawableResource,
    val placeholderText: String,
    val placeholderSecondText: String,
    val actionText: String,

    )
