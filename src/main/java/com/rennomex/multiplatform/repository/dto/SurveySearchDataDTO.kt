/*
 * Envelope whose nullable data field holds the search results wrapper, so callers must handle
 * null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable data class SurveySearchDataDTO(val data: SurveySearchDTO?)
