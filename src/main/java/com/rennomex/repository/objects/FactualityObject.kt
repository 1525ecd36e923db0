/*
 * Three nullable Double fields may each be null, while sourceCount is always present.
 */
package com.rennomex.repository.objects

data class FactualityObject (
    val low: Double?,
    val mixed: Double?,
    val high: Double?,
    val sourceCount: Int,
)
