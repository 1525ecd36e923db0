package com.brimelio.kmp

/**
 * A captured BrimeLio event, as seen/modified by a hook in a [BrimeLioConfig.beforeSend] chain.
 */
public data class BrimeLioEvent(
    val event: String,
    val distinctId: String,
    val properties: Map<String, Any>,
)
