package com.rennomex.multiplatform.ui.permissions

enum class PermissionState {
    UNKNOWN,
    UNAVAILABLE,
    UNDETERMINED, // Granting permission is allowed
    GRANTED,
    DENIED, // denied for the first time
    DENIED_ALWAYS; // denied at least twice

    /**
     * UNAVAILABLE counts as denied too, so callers treat a missing capability like a refusal.
     */
    fun isDenied(): Boolean {
        return this == DENIED || this == DENIED_ALWAYS || this == UNAVAILABLE
    }
}
