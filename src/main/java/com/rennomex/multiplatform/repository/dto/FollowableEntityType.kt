/*
 * Names the kinds of followable entity, each serialized under the same string it keeps in
 * apiValue, with a lookup from that string back to the constant.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of entity that can be followed.
 */
@Serializable
enum class FollowableEntityType(val apiValue: String) {
  @SerialName("person") PERSON("person"),
  @SerialName("place") PLACE("place"),
  @SerialName("source") SOURCE("source"),
  @SerialName("topic") TOPIC("topic");

  companion object {
    fun fromApiValue(apiValue: String): FollowableEntityType? {
      // Matching is exact and case-sensitive, so "Person" or an unknown value returns null.
      return entries.find { it.apiValue == apiValue }
    }
  }
}
