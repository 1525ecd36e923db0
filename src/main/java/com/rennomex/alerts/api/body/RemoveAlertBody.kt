/*
 * Gson serializes this as the JSON body naming the alert sent to remove.
 */
package com.rennomex.alerts.api.body

import com.google.gson.annotations.SerializedName

internal data class RemoveAlertBody(
    @SerializedName("alertId") val alertId: String
)
