/*
 * Pairs one ground collection with a list of its feed story transfer objects, and DiscoveryResult
 * can hold one.
 */
package com.rennomex.multiplatform.repository.result

import com.rennomex.multiplatform.repository.dao.objects.GroundCollectionObject
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO

data class MostWrittenAboutResult(
  val collection: GroundCollectionObject,
  val stories: List<GroundCollectionFeedStoryDTO>,
)
