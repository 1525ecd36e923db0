/*
 * Holds one feed option's display fields plus mutable new-to-user and enabled flags.
 */
package com.rennomex.multiplatform.ui.domain.edition

data class TopFeedOptions(
    val id: String,
    val icon: String,
    val text: String,
    var isNewToUser: Boolean,
    var isEnabled: Boolean,
)
