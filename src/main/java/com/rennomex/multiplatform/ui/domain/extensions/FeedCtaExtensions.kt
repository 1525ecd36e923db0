/*
 * Turns a feed call-to-action into a relative URL under /v7/feeds/. The reference comes from the
 * typed feedRef or, failing that, from a "kind:value" uri string, and it picks the path segments.
 * Each segment is percent-encoded and the params map is appended as an encoded query. Any missing
 * or blank required piece makes the whole result null rather than a partial path.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.ui.domain.feed.FeedCtaV1
import com.rennomex.multiplatform.ui.domain.feed.FeedReferenceV1
import io.ktor.http.encodeURLParameter

public fun FeedCtaV1.toFeedUrl(): String? {
    // feedRef wins; the uri is parsed only when feedRef is null, and the function returns null
    // when neither yields a reference.
    val reference = feedRef ?: uri?.parseFeedReference() ?: return null
    val segments =
        when (reference) {
            is FeedReferenceV1.Collection ->
                listOf("collections", reference.collectionKey)
            is FeedReferenceV1.Custom ->
                listOf("custom", reference.customKey)
            is FeedReferenceV1.Top ->
                buildList {
                    add("top")
                    // The edition segment is optional: edition "us" gives "top/us", while a null
                    // or blank edition gives just "top".
                    reference.edition?.takeIf(String::isNotBlank)?.let(::add)
                }
            is FeedReferenceV1.Entity ->
                buildList {
                    add("entities")
                    add(reference.entityType)
                    add(reference.entityId)
                    reference.relationship?.takeIf(String::isNotBlank)?.let(::add)
                }
        }

    // Required keys such as collectionKey or entityId are not checked earlier, so a blank one
    // makes the result null here.
    if (segments.any(String::isBlank)) return null

    // Example: Collection("world") gives "/v7/feeds/collections/world".
    val path = segments.joinToString(prefix = "/v7/feeds/", separator = "/", transform = String::encodePathSegment)
    // With no params the path is returned without a trailing "?".
    if (params.isEmpty()) return path

    val query =
        params.entries.joinToString(
            separator = "&",
            transform = { (key, value) ->
                "${key.encodeURLParameter()}=${value.encodeURLParameter()}"
            },
        )

    return "$path?$query"
}

private fun String.parseFeedReference(): FeedReferenceV1? {
    // The limit of 2 keeps later colons in the value, so "collection:a:b" gives the key "a:b".
    val parts = split(':', limit = 2)
    val value = parts.getOrNull(1)?.takeIf(String::isNotBlank) ?: return null

    // Only the "collection" and "topic" prefixes are recognised, and "topic:x" maps to the path
    // entities/topic/x.
    return when (parts.first()) {
        "collection" -> FeedReferenceV1.Collection(value)
        "topic" -> FeedReferenceV1.Entity(entityType = "topic", entityId = value)
        else -> null
    }
}

// Dot segments are percent-encoded so they are not treated as relative path steps.
private fun String.encodePathSegment(): String =
    when (this) {
        "." -> "%2E"
        ".." -> "%2E%2E"
        else -> encodeURLParameter()
    }
