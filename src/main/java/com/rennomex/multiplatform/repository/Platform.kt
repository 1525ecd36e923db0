/*
 * Contract for a platform-specific object exposing its name as text.
 */
package com.rennomex.multiplatform.repository

interface Platform {
    val name: String
}
