/*
 * Immutable data class for an interest; the properties map may be null, its default.
 */
package com.rennomex.multiplatform.ui.parameters

data class InterestClickParameters (
    val interestId: String,
    val interestName: String,
    val properties: Map<String, Any>? = null,
)
