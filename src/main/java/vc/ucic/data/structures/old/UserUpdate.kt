/*
 * Holds optional user setting values as a Gson-mapped object in which each property has an
 * explicit JSON key. Every property is nullable and starts as null, so a caller sets only what it
 * wants to change. With Gson's default settings, null properties are left out of the serialized
 * JSON.
 */
package vc.ucic.data.structures.old

import com.google.gson.annotations.SerializedName

class UserUpdate {
    /**
     * The Kotlin name differs from the JSON key, so code reads visibility while the JSON carries
     * visibleLocation.
     */
    @SerializedName("visibleLocation")
    var visibility: String? = null
    @SerializedName("avatarBuffer")
    var avatarBuffer: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("username")
    var username: String? = null
    @SerializedName("avatar")
    var avatar: String? = null
    @SerializedName("avatarKey")
    var avatarKey: String? = null
    @SerializedName("tagLine")
    var tagLine: String? = null
    @SerializedName("pnLevel")
    var pnLevel: String? = null
    @SerializedName("pnSound")
    var pnSound: Boolean? = null
    @SerializedName("pnDailyTime")
    var pnDailyTime: Int? = null
    @SerializedName("timeZoneId")
    var timeZoneId: String? = null
    @SerializedName("topFeedEdition")
    var topFeedEdition: String? = null
    @SerializedName("leftColor")
    var leftColor: String? = null
    @SerializedName("rightColor")
    var rightColor: String? = null
    @SerializedName("commentsEnabled")
    var commentsEnabled: Boolean? = null
    /**
     * The type is a nullable Int rather than Int, so an unset value stays out of the payload
     * instead of being sent as 0.
     */
    @SerializedName("quietHrStart")
    var quietHrStart: Int? = null
    @SerializedName("quietHrEnd")
    var quietHrEnd: Int? = null
    @SerializedName("quietHrEnabled")
    var quietHrEnabled: Boolean? = null
    @SerializedName("homeTabFeed")
    var homeTabFeed: String? = null
}
