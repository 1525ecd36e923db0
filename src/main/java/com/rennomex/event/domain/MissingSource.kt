/*
 * Immutable title and text pair, compared by value as a data class.
 */
package com.rennomex.event.domain

data class MissingSource(
    val title: String,
    val text: String,
)
