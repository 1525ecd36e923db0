/*
 * Describes a special feed option with a date and availability; only isNewToUser and isEnabled can
 * change.
 */
package com.rennomex.more.domain

data class SpecialFeedOptions(
    val id : String, val icon: String, val text: String,
    val date: Long, val isNotAvailable: Boolean, var isNewToUser: Boolean,
    var isEnabled: Boolean
)
