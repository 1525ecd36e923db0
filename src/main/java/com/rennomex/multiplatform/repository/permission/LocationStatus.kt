/*
 * Lists three constant states with no fields or behavior.
 */
package com.rennomex.multiplatform.repository.permission

enum class LocationStatus {
    DENIED,
    PENDING,
    SETUP
}
