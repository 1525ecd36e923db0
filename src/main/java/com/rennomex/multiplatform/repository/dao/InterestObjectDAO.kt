/*
 * Keeps interests in memory keyed by their id, with lookups, inserts that overwrite any entry with
 * the same id, and removal of one or all.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.InterestObject

class InterestObjectDAO {

    private val interests = mutableMapOf<String, InterestObject>()

    fun getAll(): List<InterestObject> = interests.values.toList()

    /**
     * Ids with no stored interest are skipped, so the result can be shorter than the input; it
     * keeps the input order.
     */
    fun loadAllByIds(interestsIds: List<String>): List<InterestObject> = interestsIds.mapNotNull { interests[it] }

    fun loadById(interestId: String): InterestObject? = interests[interestId]

    fun insert(interestObject: InterestObject) {
        interests[interestObject.id] = interestObject
    }

    fun insertAll(interests: List<InterestObject>) {
        interests.forEach {
            this.interests[it.id] = it
        }
    }

    fun delete(interest: InterestObject) {
        interests.remove(interest.id)
    }

    fun deleteAll() {
        interests.clear()
    }

}
