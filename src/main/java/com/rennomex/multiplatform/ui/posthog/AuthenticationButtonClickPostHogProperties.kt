/*
 * Authentication button tap; source and method may be left out.
 */
package com.rennomex.multiplatform.ui.posthog

data class AuthenticationButtonClickPostHogProperties(
  val buttonType: String,
  val source: String? = null,
  val method: String? = null,
)
