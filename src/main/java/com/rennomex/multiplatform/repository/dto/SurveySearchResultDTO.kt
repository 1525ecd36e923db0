/*
 * One search result whose text and value are optional and become null when missing from the input.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

@Serializable
data class SurveySearchResultDTO(val text: String? = null, val value: String? = null)
