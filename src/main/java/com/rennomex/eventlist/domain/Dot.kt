/*
 * Immutable latitude and longitude pair with data-class value equality.
 */
package com.rennomex.eventlist.domain

data class Dot(
    val lat: Double,
    val lon: Double
)
