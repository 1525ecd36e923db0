/*
 * Supplies the Ktor client Coil uses, and each call builds a new one on the OkHttp engine.
 */
package com.rennomex.multiplatform.ui.core

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

fun newCoilHttpClient(): HttpClient = HttpClient(OkHttp)
