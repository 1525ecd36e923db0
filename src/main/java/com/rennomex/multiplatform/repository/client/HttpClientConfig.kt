/*
 * Read-only values a platform supplies: endpoints, user agent, version, language and session id.
 */
package com.rennomex.multiplatform.repository.client

interface HttpClientConfig {

  val endpoint:String
  val cloundFrontEndpoint:String
  val userAgent: String
  val versionName: String
  val language: String
  val sessionId: String
}
