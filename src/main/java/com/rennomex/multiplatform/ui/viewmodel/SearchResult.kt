/*
 * Holds two strings, text and value, as one immutable data record.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class SearchResult(
    val text: String,
    val value: String
)
