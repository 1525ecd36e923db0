/*
 * Carries one search result's fields; only followers and youFollow are var, so they can change
 * after construction.
 */
package com.rennomex.repository.objects

data class SearchObject(
    val id: String,
    val name: String,
    val icon: String,
    val type: String,
    val subType: String?,
    val location: String,
    val time: String,
    var followers: Int?,
    val sourceCount: Int,
    var youFollow: Boolean,
    val locationName1: String,
    val locationName2: String,
)
