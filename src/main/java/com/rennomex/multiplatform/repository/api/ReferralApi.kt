/*
 * Groups four referral calls: three POSTs that each carry an optional body and one plain GET for
 * referral info. The POST methods share one pattern: set method and path, attach the body or
 * NullBody with a matching TypeInfo, then execute through HttpStatement. A change to how bodies
 * are sent therefore has to be made in each branch of each method. getRedeemCode and
 * getReferralValidInfo send the same RedeemBody type to different paths.
 */
package com.rennomex.multiplatform.repository.api

import com.rennomex.multiplatform.repository.body.RedeemAttributeBody
import com.rennomex.multiplatform.repository.body.RedeemBody
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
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
object ReferralApi {
    suspend fun getRedeemCode(httpClient: HttpClient, redeemBody: RedeemBody?): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.Post
        httpRequestBuilder.url("v04/referrals/redeem")
        // When redeemBody is null the POST still goes out, with NullBody as an empty payload,
        // rather than failing before the call.
        if (redeemBody == null) {
            httpRequestBuilder.body = NullBody
            // If typeOf throws, the catch turns that into a null KType, so TypeInfo falls back to
            // the RedeemBody class alone.
            val type: KType? = try {
                typeOf<RedeemBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(RedeemBody::class, type)
        } else {
            httpRequestBuilder.body = redeemBody
            val type: KType? = try {
                typeOf<RedeemBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(RedeemBody::class, type)
        }
        httpRequestBuilder.method = HttpMethod.Post
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * Takes a RedeemAttributeBody and posts it to the attribute-code path. TypeInfo is built from
     * RedeemAttributeBody so that it matches the object assigned to body.
     */
    suspend fun getReferralAttribute(httpClient: HttpClient, redeemBody: RedeemAttributeBody?): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.Post
        httpRequestBuilder.url("v04/referrals/attribute-code")
        if (redeemBody == null) {
            httpRequestBuilder.body = NullBody
            val type: KType? = try {
                typeOf<RedeemAttributeBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(RedeemAttributeBody::class, type)
        } else {
            httpRequestBuilder.body = redeemBody
            val type: KType? = try {
                typeOf<RedeemAttributeBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(RedeemAttributeBody::class, type)
        }
        httpRequestBuilder.method = HttpMethod.Post
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * The only GET in this object: it sends no body and no parameters, so the request is fixed by
     * the path and whatever defaults the client adds.
     */
    suspend fun getReferralInfo(httpClient: HttpClient): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url("v04/referrals/info")
        httpRequestBuilder.method = HttpMethod.Get
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }

    /**
     * Body handling is the same as in getRedeemCode and uses the same RedeemBody type; only the
     * validate path differs.
     */
    suspend fun getReferralValidInfo(httpClient: HttpClient, redeemBody: RedeemBody?): HttpResponse {
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.method = HttpMethod.Post
        httpRequestBuilder.url("v04/referrals/validate")
        if (redeemBody == null) {
            httpRequestBuilder.body = NullBody
            val type: KType? = try {
                typeOf<RedeemBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(RedeemBody::class, type)
        } else {
            httpRequestBuilder.body = redeemBody
            val type: KType? = try {
                typeOf<RedeemBody>()
            } catch (e: Throwable) {
                null
            }
            httpRequestBuilder.bodyType = TypeInfo(RedeemBody::class, type)
        }
        httpRequestBuilder.method = HttpMethod.Post
        return HttpStatement(httpRequestBuilder, httpClient).execute()
    }
}
