/*
 * Holds a user attached to a source, where every field may be null and the JSON key UI fills
 * userId.
 */
package com.rennomex.event.repository.api.dto

import com.google.gson.annotations.SerializedName

class EventSourceUser(
    @SerializedName("name") var name: String?,
    @SerializedName("avatar") var avatar: String?,
    @SerializedName("UI") var userId: String?
)
