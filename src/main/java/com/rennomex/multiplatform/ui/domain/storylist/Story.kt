/*
 * Holds one story entry shown as a GroundUiItem, with its text, counts, source details, optional
 * image and video, share link and bias figures, all set through the constructor.
 */
package com.rennomex.multiplatform.ui.domain.storylist

import com.rennomex.multiplatform.repository.dao.objects.PlaceLocation
import com.rennomex.multiplatform.ui.domain.BiasBucket
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the mutable
 * viewed flag, so changing viewed changes equality; carouselBias defaults to an empty persistent
 * list and index to -1.
 */
data class Story(
  override val type: ItemType,
  val id: String,
  val title: String,
  val description: String,
  val location: String?,
  val date: String,
  val postCount: Int,
  val sourceCount: Int,
  val biasSourceCount: Int,
  val imageUrl: StoryMedia?,
  val videoUrl: String?,
  val carouselBias: ImmutableList<BiasBucket> = persistentListOf(),
  val sourceName: String,
  val sourceId: String,
  val sourceInterestId: String,
  val sourceIcon: String,
  val shareUrl: String,
  val biasFor: String,
  val bias: String,
  val left: Float,
  val center: Float,
  val right: Float,
  var viewed: Boolean,
  val placeLocation: PlaceLocation,
  val cardLabel: String,
  val relatedInterestName : String,
  val index : Int = -1
) : GroundUiItem
