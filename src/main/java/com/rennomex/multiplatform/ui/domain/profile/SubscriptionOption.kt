/*
 * Holds a subscription option type with a mutable selected flag, initially false.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class SubscriptionOption(val type: String, var selected: Boolean = false)
