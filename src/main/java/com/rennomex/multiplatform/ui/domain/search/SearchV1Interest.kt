/*
 * Value-compared record of an interest, where only icon may be null.
 */
package com.rennomex.multiplatform.ui.domain.search

data class SearchV1Interest(
    val id: String,
    val name: String,
    val type: String,
    val icon: String?,
    val uri: String,
)
