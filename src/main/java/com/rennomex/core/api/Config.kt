/*
 * Read-only connection and session values; AuthInterceptor turns four of them into request
 * headers.
 */
package com.rennomex.core.api

interface Config {
    val endpoint: String
    val mediaEndpoint: String
    val userAgent: String
    val versionName: String
    val language: String
    val sessionId: String
}
