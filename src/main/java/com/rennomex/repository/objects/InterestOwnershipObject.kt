/*
 * Holds an interest's identity together with a category and a colour string.
 */
package com.rennomex.repository.objects

data class InterestOwnershipObject(
    val id: String,
    val name: String,
    val category: String,
    val colour: String,
)
