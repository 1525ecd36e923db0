/*
 * Pairs a title with a Compose DrawableResource icon; countText is null when omitted.
 */
package com.rennomex.multiplatform.ui.domain.profile

import org.jetbrains.compose.resources.DrawableResource

data class ProfileV1Action(
	val title: String,
	val icon: DrawableResource,
	val countText: String? = null,
)
