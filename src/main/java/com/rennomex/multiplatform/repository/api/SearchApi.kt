/*
 * Builds five search-related requests: two GETs that use only a path or query parameters, and
 * three POSTs that attach an optional body. One of the POSTs also pages through query parameters.
 * Each method creates its own HttpRequestBuilder, so calls share no state, and every request runs
 * once through HttpStatement with the HttpResponse returned as is. Paths come in two forms: those
 * under v04 have no leading slash and those under /api do. Under standard URL resolution, the /api
 * paths are absolute from the host root while the v04 paths stay relative to a base.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.SearchBody
import com.rennomex.multiplatform.repository.body.SearchV7Body
import com.rennomex.multiplatform.repository.body.SetLocalBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@OptIn(InternalAPI::class)
object SearchApi {
    suspend fun getPlaceSearchV7FromApi(httpClient: HttpClient, query: String, limit: Int, offset: Int): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url("/api/v7/beta/search/place")
        // Query, limit and offset go in this order, so query cafe, limit 10 and offset 0 become
        // ?query=cafe&limit=10&offset=0. The query value is percent-encoded if it holds reserved
        // characters.
        httpRequestBuilder.parameter("query", query)
        httpRequestBuilder.parameter("limit", limit)
        httpRequestBuilder.parameter("offset", offset)
        httpRequestBuilder.method = HttpMethod.Get
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * Combines query paging with a POST body: offset and limit go in the URL and the SearchBody or
     * NullBody goes in the payload. So offset=20 and limit=10 give v04/search?offset=20&limit=10.
     */
    suspend fun getSearchFromApi(httpClient: HttpClient, body: SearchBody?, limit: Int, offset: Int): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.Post
        httpRequestBuilder.url("v04/search")
        httpRequestBuilder.parameter("offset", offset)
        httpRequestBuilder.parameter("limit", limit)
        // A null body does not stop the request; it sends an empty payload typed as SearchBody.
        if (body == null) {
            httpRequestBuilder.body = NullBody
            val type: KType? = try {
                typeOf<SearchBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(SearchBody::class, type)
        } else {
            httpRequestBuilder.body = body
            val type: KType? = try {
                typeOf<SearchBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(SearchBody::class, type)
        }
        httpRequestBuilder.method = HttpMethod.Post
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    suspend fun getSearchTrending(httpClient: HttpClient): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url("/api/public/interest/searched/trending")
        httpRequestBuilder.method = HttpMethod.Get
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * Works like getSearchFromApi but takes a SearchV7Body and adds no query parameters, so the
     * URL is exactly /api/v7/search.
     */
    suspend fun getSearchV7FromApi(httpClient: HttpClient, body: SearchV7Body?): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.Post
        httpRequestBuilder.url("/api/v7/search")
        if (body == null) {
            httpRequestBuilder.body = NullBody
            val type: KType? = try {
                typeOf<SearchV7Body>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(SearchV7Body::class, type)
        } else {
            httpRequestBuilder.body = body
            val type: KType? = try {
                typeOf<SearchV7Body>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(SearchV7Body::class, type)
        }
        httpRequestBuilder.method = HttpMethod.Post
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * Posts a SetLocalBody to the interests path. With a null body it sends NullBody under the
     * same SetLocalBody TypeInfo.
     */
    suspend fun setLocalFromApi(httpClient: HttpClient, body: SetLocalBody?): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.Post
        httpRequestBuilder.url("v04/interests/setLocal")
        if (body == null) {
            httpRequestBuilder.body = NullBody
            // If typeOf throws, the catch leaves the KType null and TypeInfo keeps only the
            // SetLocalBody class.
            val type: KType? = try {
                typeOf<SetLocalBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(SetLocalBody::class, type)
        } else {
            httpRequestBuilder.body = body
            val type: KType? = try {
                typeOf<SetLocalBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(SetLocalBody::class, type)
        }
        httpRequestBuilder.method = HttpMethod.Post
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }
}
