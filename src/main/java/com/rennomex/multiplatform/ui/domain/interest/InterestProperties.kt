/*
 * Immutable value holding an interest's id, title, share link, follow flag and push flag.
 */
package com.rennomex.multiplatform.ui.domain.interest

data class InterestProperties(
    val id: String,
    val title: String,
    val shareUrl: String,
    val youFollow: Boolean,
    val pushEnabled: Boolean,
)
