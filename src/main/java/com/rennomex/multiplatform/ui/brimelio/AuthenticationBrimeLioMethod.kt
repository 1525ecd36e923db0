package com.rennomex.multiplatform.ui.brimelio

/**
 * Sign-in method values, usually paired with the AUTH_METHOD button type.
 */
object AuthenticationBrimeLioMethod {
  const val EMAIL = "email"
  const val APPLE = "apple"
  const val GOOGLE = "google"
  const val GUEST = "guest"
}
