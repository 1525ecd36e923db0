/*
 * Declares storage for place objects: list all, insert one or many, delete one, several by id, or
 * all.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.objects.PlaceObject

interface PlaceObjectDAO {
    fun getAll(): List<PlaceObject>

    fun insert(interestObject: PlaceObject)
    fun insertAll(interests: List<PlaceObject>)

    fun deleteAll()

    fun delete(interest: PlaceObject)

    fun deletePlaces(placesIds: Array<String>)
}
