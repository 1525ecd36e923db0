/*
 * Serializable pair of a header string with a StorySourceDTO, encoded together as one object.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SampleSource(val header: String, val source: StorySourceDTO)
