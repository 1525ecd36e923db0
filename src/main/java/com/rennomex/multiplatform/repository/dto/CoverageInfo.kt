/*
 * Holds a serializable coverage breakdown: left, right and center percentages plus profile text,
 * of which only the statement is required.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields defaulting to null may be missing from decoded input, but the
 * percentages and statement must be present.
 */
@Serializable
data class CoverageInfo(
    val leftPercent: Int,
    val rightPercent: Int,
    val centerPercent: Int,
    val blindspotFor: String? = null,
    val coverageProfileType: String? = null,
    val coverageProfileStatement: String,
    val coverageProfileSubStatement: String? = null
)
