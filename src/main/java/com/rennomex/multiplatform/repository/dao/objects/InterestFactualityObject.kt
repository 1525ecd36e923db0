/*
 * Immutable record of five strings, where only icon may be null.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class InterestFactualityObject(
    val id: String,
    val factuality: String,
    val name: String,
    val icon: String?,
    val url: String
)
