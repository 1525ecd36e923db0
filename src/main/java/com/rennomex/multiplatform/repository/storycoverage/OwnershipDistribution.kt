/*
 * Holds one Double for each ownership category listed in OwnershipBreakdown; nothing here checks
 * their range or total.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class OwnershipDistribution(
    val telecom: Double,
    val privateEquity: Double,
    val mediaConglomerate: Double,
    val individual: Double,
    val government: Double,
    val independent: Double,
    val corporation: Double,
    val other: Double
)
