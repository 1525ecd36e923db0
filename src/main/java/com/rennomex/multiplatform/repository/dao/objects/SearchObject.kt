/*
 * Search result record; followers and youFollow can be changed after creation, which also changes
 * its equals and hashCode results.
 */
package com.rennomex.multiplatform.repository.dao.objects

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
    val locationName2: String
)
