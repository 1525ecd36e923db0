/*
 * Because isNewToUser and isEnabled are vars, changing either one changes equals and hashCode
 * results.
 */
package com.rennomex.multiplatform.ui.domain.edition

data class SpecialFeedOptions(val id: String, val icon: String, val text: String, val date: Long, val isNotAvailable: Boolean, var isNewToUser: Boolean, var isEnabled: Boolean)
