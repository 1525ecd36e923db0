/*
 * Records a changed settings key and the millisecond time the event was created.
 */
package com.rennomex.multiplatform.repository.manager

import io.ktor.util.date.getTimeMillis

data class SettingsChangedEvent(
    val key: String,
    val time: Long = getTimeMillis()
)
