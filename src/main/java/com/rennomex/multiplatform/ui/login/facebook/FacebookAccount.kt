/*
 * Immutable value holding a Facebook user's display name, token, id and email.
 */
package com.rennomex.multiplatform.ui.login.facebook

data class FacebookAccount(
  val displayName: String,
  val token: String,
  val id: String,
  val email: String,
)
