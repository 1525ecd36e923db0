/*
 * Describes an interest as a UI list item whose type defaults to INTEREST. Its follow, push,
 * showLess and pin flags are var and can change after construction, while every other field is
 * read-only and several profile details may be null.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * The opt-in is required because kotlin.time.Clock is experimental. lastUpdateTime defaults to the
 * epoch milliseconds at construction, so two otherwise identical instances made at different
 * moments are not equal.
 */
@OptIn(ExperimentalTime::class)
data class Interest(
  override val type: ItemType = ItemType.INTEREST,
  val id: String,
  val name: String,
  val interestType: String,
  val icon: String?,
  var follow: Boolean,
  var push: Boolean,
  var showLess: Boolean,
  var pin: Boolean,
  val location: String,
  val twitter: String?,
  val wikipedia: String?,
  val website: String?,
  val bias: BiasList?,
  val factuality: FactualityList?,
  val candidate: CandidateItem?,
  val issues: IssuesItem?,
  val ownership: OwnershipList?,
  val needSetup: Boolean = false,
  val carouselType: String = "",
  val shareUrl: String = "",
  val paywall: String = "no",
  val lastUpdateTime: Long = Clock.System.now().toEpochMilliseconds()
) : GroundUiItem
