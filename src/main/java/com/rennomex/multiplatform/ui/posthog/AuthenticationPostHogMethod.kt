/*
 * Sign-in method values for the method key of authentication clicks.
 */
package com.rennomex.multiplatform.ui.posthog

object AuthenticationPostHogMethod {
  const val EMAIL = "email"
  const val APPLE = "apple"
  const val GOOGLE = "google"
  const val GUEST = "guest"
}
