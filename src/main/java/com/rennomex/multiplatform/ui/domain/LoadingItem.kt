/*
 * Data holder with one nullable feed string, compared by value.
 */
package com.rennomex.multiplatform.ui.domain

data class LoadingItem(
    val feed: String?,
)
