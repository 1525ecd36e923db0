/*
 * Carries one optional flag, null when the serialized input omits it.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class LifecycleMessagingDTO(
  val shouldIdentify: Boolean? = null,
)
