/*
 * Request body that sends the search text under the JSON key "text".
 */
package com.rennomex.profile.repository.api.body

import com.google.gson.annotations.SerializedName

data class InstitutionSearchBody(@SerializedName("text") val text: String)
