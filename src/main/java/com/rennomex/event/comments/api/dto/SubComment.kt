/*
 * Describes a reply held in Post.subCommentList, read through Gson with upVoteCount and
 * downVoteCount filling upVote and downVote.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName

data class SubComment (
    @SerializedName("creator")
    var creator: Creator?,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("upVoteCount")
    val upVote: Int,
    @SerializedName("downVoteCount")
    val downVote: Int
)
