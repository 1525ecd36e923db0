/*
 * Retrofit interface with two suspending GET calls that return the raw Response of a Gson
 * JsonObject, leaving status checks to callers.
 */
package io.customer.messaginginapp.inbox.data

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET

internal interface InboxService {
    @GET("/api/v1/templates")
    suspend fun fetchTemplates(): Response<JsonObject>

    @GET("/api/v1/branding")
    suspend fun fetchBranding(): Response<JsonObject>
}
