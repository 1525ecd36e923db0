/*
 * Gson-mapped local news setting; Parcelize generates the Parcelable code so instances can go into
 * Bundles or Intents.
 */
package com.rennomex.core.preferences.items

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalNews(
    @SerializedName("localIsManual")
    val localIsManual: Boolean,
    @SerializedName("localPlace")
    val localPlace: LocalPlace?
) : Parcelable
