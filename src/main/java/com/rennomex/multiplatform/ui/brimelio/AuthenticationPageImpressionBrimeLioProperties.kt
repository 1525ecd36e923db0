package com.rennomex.multiplatform.ui.brimelio

/** Properties for authentication funnel BrimeLio events. */
data class AuthenticationPageImpressionBrimeLioProperties(
  val pageType: String = "landing",
)
