/*
 * Serializable wrapper for a list of search results; results has no default, so decoding fails
 * when it is absent.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable data class SurveySearchDTO(val results: List<SurveySearchResultDTO>)
