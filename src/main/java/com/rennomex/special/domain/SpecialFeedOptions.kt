/*
 * One selectable feed entry, with mutable flags for newness and selection.
 */
package com.rennomex.special.domain

data class SpecialFeedOptions(
    val id: String,
    val icon: String,
    val text: String,
    val date: Long,
    val isNotAvailable: Boolean,
    var isNewToUser: Boolean,
    var isSelected: Boolean
)
