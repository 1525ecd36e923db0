/*
 * Immutable record of one source's display name, icon, identifiers, tier labels and country
 * fields.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LeanSourceObject(
    val name: String,
    val icon: String,
    val sourceId: String,
    val interestId: String,
    val placeTier: String,
    val biasTier: String,
    val country: String,
    val countryIcon: String,
    val title: String,
)
