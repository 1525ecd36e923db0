/*
 * Immutable record that pairs a source's identity, tier and country fields with one referenced
 * item's title, description and date strings.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class LeanSourceReferenceObject(
    val sourceId: String,
    val interestId: String,
    val refId: String,
    val title: String,
    val description: String,
    val date: String,
    val sourceName: String,
    val sourceIcon: String,
    val placeLabel: String,
    val placeTier: String,
    val biasTier: String,
    val country: String,
    val countryIcon: String,
)
