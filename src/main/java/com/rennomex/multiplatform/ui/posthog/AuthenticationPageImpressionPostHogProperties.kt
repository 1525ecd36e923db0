package com.rennomex.multiplatform.ui.posthog

/** Properties for authentication funnel PostHog events. */
data class AuthenticationPageImpressionPostHogProperties(
  val pageType: String = "landing",
)
