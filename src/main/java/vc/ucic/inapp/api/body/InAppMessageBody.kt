/*
 * Request body for the in-app message analytics upsert, serialized by Gson under the
 * SerializedName keys, so the JSON field names come from the annotations rather than the Kotlin
 * property names.
 */
package vc.ucic.inapp.api.body

import com.google.gson.annotations.SerializedName

/**
 * The first five fields are required; all others default to null, except platform, which defaults
 * to "android". userId goes out under the key "UI". Dates are plain strings, so the caller sets
 * their format.
 */
data class InAppMessageBody(
        @SerializedName("UI")
        val userId: String,
        @SerializedName("date")
        val date: String,
        @SerializedName("messageId")
        val messageId: String,
        @SerializedName("messageName")
        val messageName: String,
        @SerializedName("installationId")
        val installationId: String,
        @SerializedName("dateClicked")
        val dateClicked: String? = null,
        @SerializedName("dateDismissed")
        val dateDismissed: String? = null,
        @SerializedName("isTest")
        val isTest: Boolean? = null,
        @SerializedName("modalType")
        val modalType: String? = null,
        @SerializedName("primaryText")
        val primaryText: String? = null,
        @SerializedName("primaryUrl")
        val primaryUrl: String? = null,
        @SerializedName("secondaryText")
        val secondaryText: String? = null,
        @SerializedName("secondaryUrl")
        val secondaryUrl: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("body")
        val body: String? = null,
        @SerializedName("trigger")
        val trigger: String? = null,
        @SerializedName("extraData")
        val extraData: String? = null,
        @SerializedName("platform")
        val platform: String = "android",
        @SerializedName("imageData")
        val imageData: String? = null
)
