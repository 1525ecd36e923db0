/*
 * Describes one sort choice by name and id, with its tier and locked flag.
 */
package com.rennomex.repository.objects

data class AvailableSortObjet(
    val name: String,
    val id: String,
    val tier: String,
    val locked: Boolean
)
