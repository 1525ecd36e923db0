/*
 * Has the same three fields as OwnerSource but is a distinct type, so the two are not
 * interchangeable.
 */
package com.rennomex.multiplatform.ui.domain.story

data class OwnershipSource(
    val id: String,
    val interestId: String,
    val name: String
)
