/*
 * Gson-mapped place record with four required strings; Parcelize generates its Parcelable code,
 * which LocalNews needs because it carries this type in its parcel.
 */
package com.rennomex.core.preferences.items

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocalPlace(
    @SerializedName("placeId")
    val placeId: String,
    @SerializedName("interestId")
    val interestId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String
) : Parcelable
