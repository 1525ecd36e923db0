/*
 * Decodes a JSON string into an AuthUser, returning null if decoding throws anything.
 */
package com.rennomex.multiplatform.ui.core

import kotlinx.serialization.json.Json

fun String.getAuthUserFromString(json: Json): AuthUser? {
    return try {
        json.decodeFromString(
            AuthUser.serializer(),
            this
        )
    } catch (ex: Throwable) {
        null
    }
}
