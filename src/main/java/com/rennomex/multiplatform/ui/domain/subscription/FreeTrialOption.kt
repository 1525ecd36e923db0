/*
 * Wraps a single free-trial option as one string value.
 */
package com.rennomex.multiplatform.ui.domain.subscription

data class FreeTrialOption(
    val option: String,
)
