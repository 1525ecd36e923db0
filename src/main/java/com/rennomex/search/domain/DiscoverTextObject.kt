/*
 * Immutable value holding one text string, with data-class equality and copy.
 */
package com.rennomex.search.domain

data class DiscoverTextObject(
    val text: String
)
