/*
 * Serializable pair of sourceInfoId and bias strings; neither has a default, so decoding requires
 * both.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

@Serializable
data class SourceBiasBody(val sourceInfoId: String, val bias: String)
