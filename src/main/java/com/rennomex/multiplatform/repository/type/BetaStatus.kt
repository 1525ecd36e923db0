/*
 * Defines the beta states, and SerialName gives each its serialized string, such as not-set for
 * NOT_SET.
 */
package com.rennomex.multiplatform.repository.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BetaStatus {
    @SerialName("active")
    ACTIVE,
    @SerialName("inactive")
    INACTIVE,
    @SerialName("not-set")
    NOT_SET
}
