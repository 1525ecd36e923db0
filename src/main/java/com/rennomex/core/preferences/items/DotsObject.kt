/*
 * Parcelable record of the dates behind the new-item dots for editions and feed options, pairing
 * each remote date with the date the user last opened that place; Gson maps the short JSON keys.
 */
package com.rennomex.core.preferences.items

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DotsObject(
    @SerializedName("editionRemote")
    val editionsRemoteDate: String?,
    @SerializedName("editionAccess")
    val editionsAccessDate: String?,
    @SerializedName("optionsRemote")
    val feedOptionsRemoteDate: String?,
    @SerializedName("optionBannerAccess")
    val feedOptionsBannerAccessDate: String?,
    @SerializedName("optionTabAccess")
    val feedOptionsTabAccessDate: String?
) : Parcelable
