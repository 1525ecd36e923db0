/*
 * Describes one source of an event as Gson parses it, with nested SourceInfo and SortInfo objects.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The JSON key date fills createdAt, which stays an unparsed String, and every other field uses
 * its own name as the key.
 */
data class EventSource(
    @SerializedName("sourceId") var sourceId: String,
    @SerializedName("articleId") var articleId: String,
    @SerializedName("refId") var refId: String,
    @SerializedName("url") var url: String,
    @SerializedName("lang") var lang: String,
    @SerializedName("bias") var bias: String,
    @SerializedName("sourceInfo") var sourceInfo: SourceInfo,
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String,
    @SerializedName("date") var createdAt: String,
    @SerializedName("sortData") var sortData: SortInfo,
)
