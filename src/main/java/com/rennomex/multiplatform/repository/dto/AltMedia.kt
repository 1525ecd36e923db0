/*
 * Serializable holder for a media count, which is zero when the input omits it.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class AltMedia(
    val count: Int? = 0
)
