/*
 * Immutable wrapper that holds the ownership breakdown as a list of categories.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class OwnershipObject(
    val categories: List<OwnershipCategory>,
)
