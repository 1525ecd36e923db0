/*
 * Values for the button_type of authentication button clicks.
 */
package com.rennomex.multiplatform.ui.posthog

object AuthenticationPostHogButtonType {
  const val CREATE_ACCOUNT = "create_account"
  const val LOGIN = "login"
  const val AUTH_METHOD = "auth_method"
}
