/*
 * Serializable envelope holding interest recommendation data under one data key.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class InterestRecommendationsV7ResponseDTO(val data: InterestRecommendationsV7DataDTO)
