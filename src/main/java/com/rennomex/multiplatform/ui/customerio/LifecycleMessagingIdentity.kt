/*
 * Keeps the messaging identity in step with the user: update identifies a non-blank userId when
 * shouldIdentify is set, else clears any existing identity, and errors come back as a failed
 * Result.
 */
package com.rennomex.multiplatform.ui.customerio

class LifecycleMessagingIdentity(
    private val identify: (userId: String) -> Unit,
    private val isIdentified: () -> Boolean,
    private val clearIdentify: () -> Unit,
) {
    fun update(userId: String?, shouldIdentify: Boolean): Result<Unit> {
        return runCatching {
            if (shouldIdentify && !userId.isNullOrBlank()) {
                identify(userId)
            } else if (isIdentified()) {
                clearIdentify()
            }
        }
    }
}
