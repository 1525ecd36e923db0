/*
 * Holds id, type id and text; only isEnabled is a var and can change after creation.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class GeneralFeedOptions(
	val id: String,
	val typeId: String,
	val text: String,
	var isEnabled: Boolean,
)
