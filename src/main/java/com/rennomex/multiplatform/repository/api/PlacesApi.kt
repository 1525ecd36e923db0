/*
 * Wraps two user place endpoints: a paged GET of the user's places and a POST of a geo update.
 * Each call builds a fresh HttpRequestBuilder and sets its method and path, then adds either query
 * parameters or a body. It then runs the request once through HttpStatement and hands back the
 * HttpResponse without parsing it.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.GeoUpdateBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.NullBody
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class)
object PlacesApi {
    suspend fun getUserPlacesFromApi(httpClient: HttpClient, limit: Int, offset: Int): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url("v04/user/places")
        // Parameters are appended in this order, so limit=20 and offset=40 yield
        // v04/user/places?offset=40&limit=20.
        httpRequestBuilder.parameter("offset", offset)
        httpRequestBuilder.parameter("limit", limit)
        httpRequestBuilder.method = HttpMethod.Get
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * The path set by url(String) is kept by the url block that follows, because that block
     * changes no part of the URL and only attaches the body.
     */
    suspend fun updateGeo(httpClient: HttpClient, geoUpdate: GeoUpdateBody?): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        val post = HttpMethod.Post
        httpRequestBuilder.method = post
        httpRequestBuilder.url("v04/user/geo")
        // The request body is attached from inside the URL configuration block
        httpRequestBuilder.url { urlBuilder ->
            applyGeoUpdateBody(httpRequestBuilder, geoUpdate, this, urlBuilder)
        }
        httpRequestBuilder.method = post
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * Writes the body onto the request builder it is given, not onto either URL builder. A null
     * geoUpdateBody sends NullBody. In either branch, if typeOf throws, the catch leaves the KType
     * null and TypeInfo carries only the GeoUpdateBody class.
     */
    private fun applyGeoUpdateBody(
        httpRequestBuilder: HttpRequestBuilder,
        geoUpdateBody: GeoUpdateBody?,
        urlBuilder: URLBuilder,
        urlBuilder2: URLBuilder
    ) {
        if (geoUpdateBody == null) {
            httpRequestBuilder.body = NullBody
            val type: KType? = try {
                typeOf<GeoUpdateBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(GeoUpdateBody::class, type)
        } else {
            httpRequestBuilder.body = geoUpdateBody
            val type: KType? = try {
                typeOf<GeoUpdateBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(GeoUpdateBody::class, type)
        }
    }
}
