/*
 * Immutable carousel record; items holds List<Any>, so each element needs a type check.
 */
package com.rennomex.multiplatform.repository.dao.objects

data class CarouselObject(
    val id: String,
    val type: String,
    val name: String,
    val index: Int,
    val items: List<Any>,
    val carouselType: String
)
