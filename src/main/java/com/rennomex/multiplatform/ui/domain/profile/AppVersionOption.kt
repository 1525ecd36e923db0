/*
 * Holds one string of text in a single-field data class.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class AppVersionOption(
	val text: String
)
