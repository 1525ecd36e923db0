/*
 * Exposes interceptors as an untyped list of Any, so callers must cast each element.
 */
package com.rennomex.multiplatform.repository.client

interface MultiplatformInterceptors {
  val interceptors: List<Any>
}
