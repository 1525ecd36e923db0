/*
 * Holds one interest's factuality label, with its name, optional icon and link.
 */
package com.rennomex.repository.objects

data class InterestFactualityObject(
    val id: String,
    val factuality: String,
    val name: String,
    val icon: String?,
    val url: String,
)
