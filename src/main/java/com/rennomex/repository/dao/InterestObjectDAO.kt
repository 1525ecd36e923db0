/*
 * Keeps interests in memory keyed by id. Inserting an id that is already stored replaces that
 * interest, and delete matches only on the passed object's id.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.objects.InterestObject

class InterestObjectDAO {

    private val interests = mutableMapOf<String, InterestObject>()

    fun loadById(interestId: String): InterestObject? {
        return interests[interestId]
    }

    fun loadAllByIds(interestsIds: List<String>): List<InterestObject> {
        // Results follow the order of the requested ids, unknown ids are skipped, and a repeated
        // id appears once per request.
        return interestsIds.mapNotNull { interests[it] }
    }

    fun getAll(): List<InterestObject> {
        return interests.values.toList()
    }

    fun insert(interestObject: InterestObject) {
        interests[interestObject.id] = interestObject
    }

    fun insertAll(interests: List<InterestObject>) {
        interests.forEach { this.interests[it.id] = it }
    }

    fun delete(interest: InterestObject) {
        interests.remove(interest.id)
    }

    fun deleteAll() {
        interests.clear()
    }
}
