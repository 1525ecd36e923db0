package com.rennomex.multiplatform.ui.compose.navigation

import kotlinx.serialization.Serializable

/**
 * Top-level destinations of the home navigation.
 */
@Serializable
sealed interface TopLevelDestination
