/*
 * Builds a placeholder Source for previews. It tags most text fields with the given index, so
 * samples built for different indices show distinct values. Bias and factuality come from the
 * shared code-lookup helpers. The nested BiasList, ownerships and remaining flags stay fixed, so
 * every sample shares them.
 */
@file:JvmName("StoryPreviewUtilsKt")

package com.rennomex.multiplatform.ui.compose.preview

import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode

/**
 * Each tagged field is a prefix plus the index. For example, index 3 gives "sourceId 3" and "title
 * 3", and index -1 gives "sourceId -1".
 */
fun getSampleSource(index: Int): Source {
  val sourceId = "sourceId " + index
  val title = "title " + index
  // This long text exercises overflow in layouts. Only its trailing index differs between samples.
  val description =
    "description " +
      "for testing text overflow " +
      "and description " +
      "for testing text overflow " +
      "is hello world hello world hello world " +
      "hello world " +
      "for testing text overflow " +
      "is " +
      "hello  " +
      "for testing text overflow " +
      "is hello world " +
      "hello world hello world hello world " +
      "world hello world hello world hello world " +
      index

  val location = "location " + index
  val interestId = "interestId " + index
  val createdAt = ""
  val language = "lang"
  val flag = "flag " + index
  val icon = "icon " + index
  // This uses the same "icon " prefix as icon, so both fields hold identical strings for any
  // index.
  val iconRounded = "icon " + index
  val name = "name " + index
  val refId = "refId " + index
  val thumbDynamic = ""
  val thumb = "thumb " + index
  val url = "url " + index
  val image = ""
  val mature = "yes"
  // These are fixed literals, not index-tagged, so all samples carry the same BiasList.
  val biases =
    BiasList("sourceId", "interestId", "name", null, null, null, emptyList())
  val uiFactuality = getFactualityFromCode("low")
  val uiBias = getBiasFromCode("center")
  val totalBuckets = "international"
  val ownerships = emptyList<Ownership>()
  // Positional arguments, so their order must match the Source constructor.
  return Source(
    sourceId,
    interestId,
    createdAt,
    icon,
    iconRounded,
    flag,
    name,
    refId,
    url,
    language,
    thumb,
    title,
    description,
    image,
    thumbDynamic,
    mature,
    location,
    biases,
    0f,
    "factualitySortLabel",
    uiBias,
    totalBuckets,
    uiFactuality,
    false,
    0,
    ownerships,
    false,
  )
}
