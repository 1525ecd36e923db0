package com.rennomex.multiplatform.repository.client

/**
 * The setting that points the app's API clients at another server, such as one on this machine
 * for runs and tests: the system property newsapp.endpoint, else the environment variable
 * NEWSAPP_ENDPOINT. Without it the given endpoint stays.
 */
fun apiEndpoint(default: String): String =
    System.getProperty("newsapp.endpoint")?.takeIf { it.isNotBlank() }
        ?: System.getenv("NEWSAPP_ENDPOINT")?.takeIf { it.isNotBlank() }
        ?: default
