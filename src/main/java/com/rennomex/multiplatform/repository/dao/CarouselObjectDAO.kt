/*
 * Keeps carousels in memory, grouped first by a type key and then by carousel id within each type.
 * Every write builds a copy of the affected inner map and puts that copy back under its type.
 * Reads return new lists. The two interest updates rewrite the matching InterestObject items
 * inside every carousel of every type.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.CarouselObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject

class CarouselObjectDAO {
    private val carouselsByType = mutableMapOf<String, MutableMap<String, CarouselObject>>()

    fun delete(type: String) {
        carouselsByType.remove(type)
    }

    fun deleteAll() {
        carouselsByType.clear()
    }

    fun deleteCarouselById(carouselId: String) {
        // Removes the id from every type. Types without that id are still replaced by an unchanged
        // copy, and a type left empty stays as an empty map rather than being removed.
        carouselsByType.forEach { (type, carousels) ->
            val updated = carousels.toMutableMap().apply { remove(carouselId) }
            carouselsByType[type] = updated
        }
    }

    fun getCarouselByType(type: String): List<CarouselObject> {
        // An unknown type yields an empty list, not null.
        return carouselsByType[type]?.values?.toList().orEmpty()
    }

    fun getCarouselById(carouselId: String): CarouselObject? {
        // Searches all types in map order and returns the first match. The same carousel id can be
        // stored under several types.
        return carouselsByType.values
            .flatMap { it.values }
            .find { it.id == carouselId }
    }

    fun getCarouselByType(type: String, carouselId: String): CarouselObject? {
        // Looks only inside the given type, and returns null when that type or id is absent.
        return carouselsByType[type]?.values?.toList()?.find { it.id == carouselId }
    }

    fun setPushSettingsForInterest(interestId: String, enablePush: Boolean) {
        carouselsByType.forEach { (type, carousels) ->
            val filteredCarousels = carousels.toMutableMap().apply {
                // Picks only the carousels that contain the interest. A carousel with null items
                // counts as not containing it.
                entries.filter { entry -> entry.value.items?.any { it is InterestObject && it.id == interestId } == true }
                    .forEach { (_, carousel) ->
                        val reducedItems = carousel.items.orEmpty().map {
                            if (it is InterestObject && it.id == interestId) {
                                it.copy(enablePush = enablePush)
                            } else {
                                it
                            }
                        }
                        // Putting the copy under its id replaces the entry in the copied map. The
                        // filtered entries were already collected into a separate list, so this
                        // write does not disturb that iteration.
                        carousel.copy(items = reducedItems).let { newCarousel ->
                            this[newCarousel.id] = newCarousel
                        }
                    }
            }
            carouselsByType[type] = filteredCarousels
        }
    }

    fun followInterest(interestId: String, follow: Boolean) {
        // Mirrors setPushSettingsForInterest but sets youFollow instead of enablePush.
        carouselsByType.forEach { (type, carousels) ->
            val filteredCarousels = carousels.toMutableMap().apply {
                entries.filter { entry -> entry.value.items?.any { it is InterestObject && it.id == interestId } == true }
                    .forEach { (_, carousel) ->
                        val reducedItems = carousel.items.orEmpty().map {
                            if (it is InterestObject && it.id == interestId) {
                                it.copy(youFollow = follow)
                            } else {
                                it
                            }
                        }
                        carousel.copy(items = reducedItems).let { newCarousel ->
                            this[newCarousel.id] = newCarousel
                        }
                    }
            }
            carouselsByType[type] = filteredCarousels
        }
    }

    fun insertCarousel(type: String, carousel: CarouselObject) {
        // Starts from a copy of the existing type map, or an empty one. A carousel with an id
        // already present replaces the earlier one.
        val carousels = carouselsByType[type]?.toMutableMap() ?: mutableMapOf()
        carousels[carousel.id] = carousel
        carouselsByType[type] = carousels
    }
}
