package com.rennomex.multiplatform.ui.brimelio

/**
 * buttonType takes an AuthenticationBrimeLioButtonType value; source and method are optional.
 */
data class AuthenticationButtonClickBrimeLioProperties(
  val buttonType: String,
  val source: String? = null,
  val method: String? = null,
)
