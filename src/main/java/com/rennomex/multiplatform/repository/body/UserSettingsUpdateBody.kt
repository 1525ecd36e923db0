package com.rennomex.multiplatform.repository.body

import kotlinx.serialization.Serializable

/**
 * Represents the body of the request to update the users settings
 *
 * @property blindspotFilter the blindspot filter that the content will be filtered
 * @property optOutDailyDigestPNs to opt out the daily digest PNs
 */
@Serializable
data class UserSettingsUpdateBody(
    var blindspotFilter: String? = null,
    var optOutDailyDigestPNs: Boolean? = null,
)
