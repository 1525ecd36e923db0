/*
 * Serializable report payload tied to a storyId; errorType is the only field that may be omitted,
 * defaulting to null.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class ReportContentBody (
    val storyId: String,
    val errorType: String? = null,
    val notes: String,
    val errorData: String,
    val platform: String,
)
