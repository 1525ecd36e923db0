/*
 * Pairs a quote's text with its attribution as one immutable value.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryPerspectiveQuote(
    val quote: String,
    val attribution: String,
)
