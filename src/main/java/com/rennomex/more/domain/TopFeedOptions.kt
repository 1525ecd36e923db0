/*
 * Describes a top feed option with id, icon and text; only isNewToUser and isEnabled can change.
 */
package com.rennomex.more.domain

data class TopFeedOptions(
    val id: String, val icon: String, val text: String,
    var isNewToUser: Boolean,
    var isEnabled: Boolean
)
