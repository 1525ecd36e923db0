/*
 * In-memory store of GroundCollectionObject values keyed by id. Inserting an existing id replaces
 * it, and getAll returns the collections ordered by index.
 */
package com.rennomex.multiplatform.repository.dao

import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject

class CollectionsObjectDAO {
    private val collections = mutableMapOf<String, GroundCollectionObject>()

    fun deleteAll() {
        collections.clear()
    }

    fun followCollection(collectionId: String, follow: Boolean) {
        // An unknown id is ignored, so no collection is created.
        collections[collectionId]?.let { collection ->
            insert(collection.copy(youFollow = follow))
        }
    }

    fun getAll(): List<GroundCollectionObject> {
        // sortedBy is stable, so collections with equal index keep the map's insertion order.
        return collections.values.toList().sortedBy { it.index }
    }

    fun insert(collectionObject: GroundCollectionObject) {
        collections[collectionObject.id] = collectionObject
    }

    fun insertAll(collectionObjects: List<GroundCollectionObject>) {
        collectionObjects.forEach {
            insert(it)
        }
    }

    fun loadById(collectionId: String): GroundCollectionObject? {
        return collections[collectionId]
    }

}
