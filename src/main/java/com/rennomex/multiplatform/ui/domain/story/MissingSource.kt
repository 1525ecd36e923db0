/*
 * Pairs a title with its text as an immutable value with no behaviour.
 */
package com.rennomex.multiplatform.ui.domain.story

data class MissingSource(
    val title: String,
    val text: String
)
