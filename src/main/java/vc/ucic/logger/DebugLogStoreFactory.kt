/*
 * Always returns a new NoOpDebugLogStore, ignoring both arguments; the JVM class is named
 * DebugLogStoreKt.
 */
@file:JvmName("DebugLogStoreKt")

package vc.ucic.logger

import java.io.File
import unnamed.NoOpDebugLogStore

internal fun createDebugLogStore(directory: File, enabled: Boolean): DebugLogStore = NoOpDebugLogStore()
