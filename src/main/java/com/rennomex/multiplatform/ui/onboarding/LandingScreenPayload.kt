package com.rennomex.multiplatform.ui.onboarding

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Parsed form of the feature-flag payload; image is passed to the image loader as its URL.
 */
public data class LandingScreenPayload(
  val image: String,
  val title: String,
  val subtitle: String,
)

/**
 * Reads the flag payload, a JSON object with the string fields "image", "title" and "subtitle".
 * Anything else, a missing or blank field included, gives null.
 */
internal fun parseLandingScreenPayload(payload: String): LandingScreenPayload? =
  try {
    val root = Json.parseToJsonElement(payload) as? JsonObject
    fun field(name: String): String? =
      (root?.get(name) as? JsonPrimitive)?.takeIf { it.isString }?.content?.trim()?.takeIf { it.isNotEmpty() }
    LandingScreenPayload(
      image = field("image") ?: return null,
      title = field("title") ?: return null,
      subtitle = field("subtitle") ?: return null,
    )
  } catch (e: SerializationException) {
    null
  }
