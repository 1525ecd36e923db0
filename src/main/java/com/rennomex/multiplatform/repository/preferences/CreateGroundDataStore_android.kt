/*
 * Gives Android a DataStore whose file sits under the application's files directory. The context
 * arrives as Any? and is cast when the path lambda runs.
 */
package com.rennomex.multiplatform.repository.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import java.io.File

fun dataStorePreferences(
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    coroutineScope: CoroutineScope,
    migrations: List<DataMigration<Preferences>>,
    context: Any? = null,
): DataStore<Preferences> =
    createDataStoreWithDefaults(
        corruptionHandler = corruptionHandler,
        coroutineScope = coroutineScope,
        migrations = migrations
    ) {
        getSettingsFilePath(context)
    }

internal fun getSettingsFilePath(context: Any?): String =
    if (context != null) {
        // The cast is unchecked, so a non-Context argument throws ClassCastException. Example: the
        // file becomes filesDir/datastore/settings_preferences.preferences_pb.
        File((context as Context).applicationContext.filesDir, "datastore/$SETTINGS_PREFERENCES").path
    } else {
        // A null context throws IllegalStateException with this message when the path is resolved.
        error("You must provide context for Android")
    }
