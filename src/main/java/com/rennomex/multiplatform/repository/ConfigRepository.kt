/*
 * Declares fetching the Configuration, with forceUpdate and canFail defaulting to false, and
 * sending a UserUpdateBody to update it.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.config.Configuration

interface ConfigRepository {
    suspend fun getConfig(
        forceUpdate: Boolean = false,
        canFail: Boolean = false,
    ): Configuration

    suspend fun updateConfig(update: UserUpdateBody)
}
