/*
 * Wraps a single text string for a restore-subscription option.
 */
package com.rennomex.subscription.domain

data class UserRestoreSubscriptionOption(val text: String)
