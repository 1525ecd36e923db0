/*
 * Defines the migration onboarding states, serialized as the lowercase strings that SerialName
 * gives.
 */
package com.rennomex.multiplatform.repository.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MigrationOnboardingStatus {
    @SerialName("complete")
    COMPLETE,
    @SerialName("incomplete")
    INCOMPLETE,
    @SerialName("eligible")
    ELIGIBLE
}
