/*
 * Immutable data holder wrapping a single search text string.
 */
package com.rennomex.search.domain

data class SearchTextObject(val text: String)
