/*
 * Holds a list of strings for each of eight ownership categories, with field names matching
 * OwnershipDistribution one for one.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class OwnershipBreakdown(
    val telecom: List<String>,
    val privateEquity: List<String>,
    val mediaConglomerate: List<String>,
    val individual: List<String>,
    val government: List<String>,
    val independent: List<String>,
    val corporation: List<String>,
    val other: List<String>
)
