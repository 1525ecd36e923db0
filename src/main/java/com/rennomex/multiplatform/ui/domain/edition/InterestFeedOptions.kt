/*
 * Because isEnabled is a var, changing it after construction changes equals and hashCode results.
 */
package com.rennomex.multiplatform.ui.domain.edition

data class InterestFeedOptions(val id: String, val text: String, var isEnabled: Boolean)
