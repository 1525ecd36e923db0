/*
 * Carries either an email or a password entry, each with its own timestamp.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
sealed class AuthMessage {
    /**
     * The time defaults to the moment the message object is created.
     */
    data class AuthMail(
        val time: Instant = Clock.System.now(),
        val mail: String,
    ) : AuthMessage()

    data class AuthPassword(
        val time: Instant = Clock.System.now(),
        val password: String,
    ) : AuthMessage()
}
