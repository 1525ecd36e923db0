/*
 * Gson serializes this as the JSON body naming the alert sent to trackOpen.
 */
package com.rennomex.alerts.api.body

import com.google.gson.annotations.SerializedName

internal data class OpenAlertBody(
    @SerializedName("alertId") val alertId: String
)
