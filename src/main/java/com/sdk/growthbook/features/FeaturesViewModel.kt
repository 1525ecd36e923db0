package com.sdk.growthbook.features

/**
 * Wall-clock timeout, in milliseconds, for a single network round.
 */
private const val NETWORK_ROUND_TIMEOUT_MILLIS = 30_000L
