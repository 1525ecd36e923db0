@file:JvmName("PlaceKt")

package com.rennomex.multiplatform.repository.map

/**
 * Unrecognised or differently cased type strings never throw; unknown text maps to UNKNOWN.
 */
fun Place.getType(): PlaceType = PlaceType.fromString(type)
