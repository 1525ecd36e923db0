/*
 * Holds four profile display strings plus guest and pro flags, all of them required.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class ProfileItem(
	val name: String,
	val joined: String,
	val status: String,
	val avatar: String,
	val isGuest: Boolean,
	val isPro: Boolean,
)
