/*
 * Holds one page of ground collections and a flag saying more remain.
 */
package com.rennomex.multiplatform.repository.result

import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject

data class GroundCollectionsResult(val collections: List<GroundCollectionObject>, val hasMore: Boolean)
