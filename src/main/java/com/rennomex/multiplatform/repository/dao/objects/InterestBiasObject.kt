/*
 * Immutable record of six strings, where only icon may be null.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class InterestBiasObject(
    val id: String,
    val biasCode: String,
    val bias: String,
    val name: String,
    val icon: String?,
    val url: String
)
