package com.rennomex.multiplatform.ui.core

import io.ktor.client.HttpClient

/**
 * Creates the HttpClient used by Coil's network fetcher.
 */
expect fun newCoilHttpClient(): HttpClient
