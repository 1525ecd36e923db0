/*
 * Immutable interest record with bias code and label, where only icon may be null.
 */
package com.rennomex.repository.objects

data class InterestBiasObject (
    val id: String,
    val biasCode: String,
    val bias: String,
    val name: String,
    val icon: String?,
    val url: String
)
