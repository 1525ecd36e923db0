/*
 * Holds one reference's text and date together with its source's name, icon, place, tier and
 * country data, all as non-null strings.
 */
package com.rennomex.repository.objects

/**
 * The source and interest are held only as id strings, so equality compares those ids, not
 * LeanSourceObject instances.
 */
data class LeanSourceReferenceObject(val sourceId: String,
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
                                     val countryIcon: String)
