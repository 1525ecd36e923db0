/*
 * Models a Gson-decoded post with vote counts, optional Media and replies; the comments key fills
 * subCommentList, its only var, so that list can be swapped after parsing.
 */
package com.rennomex.event.comments.api.dto

import com.google.gson.annotations.SerializedName

data class Post(
    @SerializedName("text")
    val text: String,
    @SerializedName("yourVote")
    val yourVote: String,
    @SerializedName("upVoteCount")
    val upVote: Int,
    @SerializedName("downVoteCount")
    val downVote: Int,
    @SerializedName("voteScore")
    val voteScore: Int,
    @SerializedName("replyCount")
    val replyCount: Int,
    @SerializedName("media")
    val media: List<Media>?,
    @SerializedName("comments")
    var subCommentList: List<SubComment>?
)
