/*
 * Holds carousels in memory in a map keyed by carousel id, so inserting an id that is already
 * stored replaces that carousel. Lookups go by id or by type. The interest updates swap in changed
 * copies of whole carousels instead of mutating them.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.objects.CarouselObject
import com.rennomex.repository.objects.InterestObject

class CarouselObjectDAO {

    private val carousels = mutableMapOf<String, CarouselObject>()

    fun getCarouselById(carouselId: String): CarouselObject? {
        return carousels[carouselId]
    }


    fun getCarouselByType(type: String): List<CarouselObject> {
        // Scans every entry, so results come in the map's insertion order, and an unknown type
        // gives an empty list.
        return carousels.filter { it.value.type == type }.values.toList()
    }

    fun insert(carousel: CarouselObject) {
        carousels[carousel.id] = carousel
    }

    fun insertAll(carousels: List<CarouselObject>) {
        carousels.forEach { this.carousels[it.id] = it }
    }

    fun delete(type: String) {
        // filter builds a separate map first, so removing from carousels inside forEach never
        // alters the collection being iterated.
        carousels.filter { it.value.type == type }.values
            .forEach { carousels.remove(it.id) }
    }

    fun deleteAll() {
        carousels.clear()
    }


    /**
     * Every carousel holding the interest gets a new copy with only that interest's youFollow
     * changed; carousels without it are untouched, and an unknown id changes nothing.
     */
    fun followInterest(interestId: String, follow: Boolean) {
        // As in delete, the filtered copy is what gets walked, so the writes below do not happen
        // while iterating the live map.
        carousels.filter { entry -> entry.value.interests.any { it.id == interestId } }
            .values
            .forEach {
                // Writing under an existing key overwrites the entry and keeps its place in the
                // map's order.
                carousels[it.id] = it.copy(
                    interests = it.interests.map { interest: InterestObject ->
                        if (interest.id == interestId) interest.copy(youFollow = follow)
                        else interest
                    }
                )
            }
    }


    fun deleteCarouselById(carouselId: String) {
        carousels.remove(carouselId)
    }

    /**
     * Same copy-and-replace walk as followInterest, changing only enablePush.
     */
    fun setPushSettingsForInterest(interestId: String, enablePush: Boolean) {
        carousels.filter { entry -> entry.value.interests.any { it.id == interestId } }
            .values
            .forEach {
                carousels[it.id] = it.copy(
                    interests = it.interests.map { interest: InterestObject ->
                        if (interest.id == interestId) interest.copy(enablePush = enablePush)
                        else interest
                    }
                )
            }
    }
}
