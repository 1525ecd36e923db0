/*
 * Builds a Preferences DataStore through PreferenceDataStoreFactory. The optional corruption
 * handler, migrations and scope pass straight through, and the caller's path lambda becomes an
 * okio Path.
 */
package com.rennomex.multiplatform.repository.preferences

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okio.Path
import okio.Path.Companion.toPath

/**
 * The preferences DataStore requires the preferences_pb extension on its file.
 */
internal const val SETTINGS_PREFERENCES = "settings_preferences.preferences_pb"

fun createDataStoreWithDefaults(
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob()),
    migrations: List<DataMigration<Preferences>> = listOf(),
    path: () -> String
): DataStore<Preferences> =
    PreferenceDataStoreFactory.createWithPath(
        corruptionHandler = corruptionHandler,
        migrations = migrations,
        scope = coroutineScope
    ) {
        // The lambda is passed on without being called here; it runs inside the factory's file
        // producer.
        path.resolvePath()
    }

/**
 * Calls the lambda and parses the returned string as an okio Path.
 */
private fun (() -> String).resolvePath(): Path = this().toPath()
