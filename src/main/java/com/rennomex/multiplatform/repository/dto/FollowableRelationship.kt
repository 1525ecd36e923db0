package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum representing the relationship types for followable entities.
 */
@Serializable
enum class FollowableRelationship(val apiValue: String) {
    /**
     * SerialName and apiValue must stay equal, or JSON decoding and fromApiValue would disagree.
     */
    @SerialName("about")
    ABOUT("about"),
    @SerialName("from")
    FROM("from"),
    @SerialName("local")
    LOCAL("local");

    companion object {
        /**
         * Converts an API string value to a FollowableRelationship enum.
         */
        fun fromApiValue(apiValue: String): FollowableRelationship? {
            // Returns null for any string matching no entry, including case variants such as
            // "About", since the comparison is exact.
            return entries.find { it.apiValue == apiValue }
        }
    }
}
