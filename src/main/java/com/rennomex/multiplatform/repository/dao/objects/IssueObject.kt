/*
 * Immutable record for one issue, giving its name and icon, interest name, and its feed's id, type
 * and endpoint.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class IssueObject(
    val name: String,
    val icon: String,
    val feedId: String,
    val feedType: String,
    val interestName: String,
    val feedEndpoint: String
)
