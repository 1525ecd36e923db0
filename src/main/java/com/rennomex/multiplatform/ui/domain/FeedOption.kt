/*
 * Describes one feed entry: its ids, URL, display text and special, expired and selected flags.
 */
package com.rennomex.multiplatform.ui.domain

data class FeedOption(
    val id: String,
    val feedId: String,
    val feedUrl: String,
    val isSpecial: Boolean,
    val isExpired: Boolean,
    val text: String,
    val isSelected: Boolean,
)
