/*
 * Holds one interest as Gson reads it from JSON, with each field tied by @SerializedName to the
 * key of the same name. Source, candidate and place are nested objects.
 */
package com.rennomex.repository.objects

import com.google.gson.annotations.SerializedName

/**
 * Only needSetup and place have defaults. Those defaults apply when Kotlin code calls the
 * constructor. If Gson creates the object without calling a constructor, a missing key leaves
 * needSetup false and place null.
 */
data class InterestObject(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("youFollow")
    val youFollow: Boolean,
    @SerializedName("pinned")
    val pinned: Boolean,
    @SerializedName("enablePush")
    val enablePush: Boolean,
    @SerializedName("position")
    val position: Int,
    @SerializedName("location")
    val location: String,
    @SerializedName("source")
    val source: SourceObject,
    @SerializedName("needSetup")
    val needSetup: Boolean = false,
    @SerializedName("twitter")
    val twitter: String?,
    @SerializedName("wikipedia")
    val wikipedia: String?,
    @SerializedName("candidate")
    val candidate: CandidateObject?,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("website")
    val website: String?,
    @SerializedName("place")
    val place: LocationObject? = null,
)
