package com.rennomex.alerts.api.dto

import com.google.gson.annotations.SerializedName

/**
 * This data class is a Data Transfer Object for a count of unseen alerts. This will match what is
 * returned by the API when requesting how many unseen alerts there are.
 */
data class AlertUnseenDTO(
    @SerializedName("unseenAlertCount") val count: Int
)
