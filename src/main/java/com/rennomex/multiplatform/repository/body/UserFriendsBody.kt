/*
 * Mutable serializable body that collects account IDs as strings; each add method appends one ID,
 * and the Long IDs are converted with toString.
 */
package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserFriendsBody {
    @SerialName("FI")
    var facebookFriends: MutableList<String> = mutableListOf()

    @SerialName("followerTIs")
    var twitterFollowers: MutableList<String> = mutableListOf()

    @SerialName("followingTIs")
    var twitterFollowing: MutableList<String> = mutableListOf()

    fun addFacebookFriend(id: String) {
        facebookFriends.add(id)
    }

    fun addTwitterFollower(id: Long) {
        twitterFollowers.add(id.toString())
    }

    /**
     * Appends to twitterFollowing, which serializes under "followingTIs".
     */
    fun addTwitterFriend(id: Long) {
        twitterFollowing.add(id.toString())
    }

    /**
     * Prints only the two twitter lists; facebookFriends is left out of the text.
     */
    override fun toString(): String {
        return twitterFollowing.toString() + " & " + twitterFollowers.toString()
    }
}
