/*
 * Holds one boolean switch, true until setCleanupFlag changes it.
 */
package com.rennomex.core.ui.listener

class LifeCycleCleanupManager {

    private var cleanupFlag = true

    fun cleanupEventsAndPagination(): Boolean = cleanupFlag

    fun setCleanupFlag(flag: Boolean) {
        cleanupFlag = flag
    }
}
