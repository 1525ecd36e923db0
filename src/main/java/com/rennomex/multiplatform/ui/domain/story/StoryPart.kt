/*
 * Pairs a piece of text with its integer position, and equality compares both fields.
 */
package com.rennomex.multiplatform.ui.domain.story

data class StoryPart(val text: String, val position: Int)
