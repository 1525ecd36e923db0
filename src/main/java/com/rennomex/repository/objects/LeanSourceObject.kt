/*
 * Holds one source's identity, tiers and country as an immutable data class whose nine fields are
 * all non-null strings, so every value, including the icon, must be supplied.
 */
package com.rennomex.repository.objects

data class LeanSourceObject(val name: String,
                            val icon: String,
                            val sourceId: String,
                            val interestId: String,
                            val placeTier: String,
                            val biasTier: String,
                            val country: String,
                            val countryIcon: String,
                            val title: String)
