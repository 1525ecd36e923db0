/*
 * Immutable record for one coverage source: only id, name, ownership and chips must be given, the
 * other fields may be null, and interestId defaults to null.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageSource(
    val id: String,
    val name: String,
    val icon: String?,
    val uri: String?,
    val youFollow: Boolean?,
    val followable: Boolean?,
    val bias: CoverageSourceBias?,
    val factuality: CoverageSourceFactuality?,
    val ownership: List<CoverageOwnership>,
    val paywall: Boolean?,
    val chips: List<String>,
    val interestId: String? = null
)
