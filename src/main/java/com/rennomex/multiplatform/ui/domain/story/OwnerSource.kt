/*
 * Carries an id, interestId and name; data class equality compares all three.
 */
package com.rennomex.multiplatform.ui.domain.story

data class OwnerSource(
    val id: String,
    val interestId: String,
    val name: String
)
