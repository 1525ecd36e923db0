/*
 * Checks AndroidLocalPreferencesRepository on a real file-backed Preferences DataStore in a
 * temporary folder. The device id and install time are made on first read and written through a
 * scope passed in. A second repository on the same store must read them back unchanged. Two reads
 * made before any write runs must still agree.
 */
package vc.ucic.preferences

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.Executor
import org.robolectric.annotation.Config

/** The app's DataStore-backed settings: the ids that sign-in and analytics send. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidLocalPreferencesRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theDeviceIdAndInstallTimeAreMadeOnceAndKept() {
        // The explicit Job makes every launched write a child, so the test can wait for all of
        // them.
        val writes = CoroutineScope(Dispatchers.IO + Job())
        // Both repositories in this test share this one store object for the file.
        val store = PreferenceDataStoreFactory.create { File(folder.root, "settings.preferences_pb") }
        val first = AndroidLocalPreferencesRepository(store, writes)

        val deviceId = first.oneTimeDeviceId
        val installTime = first.appInstallTime
        // Joins the writes launched so far, so the values are on disk before the second repository
        // reads them.
        runBlocking { writes.coroutineContext.job.children.toList().forEach { it.join() } }

        assertEquals(deviceId.uppercase(), deviceId)
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, deviceId.length)
        assertNotEquals(0L, installTime)
        // A new repository on the same store must reuse the stored values, not make new ones.
        val again = AndroidLocalPreferencesRepository(store, writes)
        assertEquals(deviceId, again.oneTimeDeviceId)
        assertEquals(installTime, again.appInstallTime)
    }

    @Test
    fun theDeviceIdReadTwiceBeforeAnyWriteRunsIsTheSame() {
        val heldWrites = mutableListOf<Runnable>()
        // The executor only queues each write and never runs it, so nothing reaches the store.
        val writes = CoroutineScope(Executor { heldWrites += it }.asCoroutineDispatcher())
        val store = PreferenceDataStoreFactory.create { File(folder.root, "settings.preferences_pb") }
        val preferences = AndroidLocalPreferencesRepository(store, writes)

        // With no write applied, the second read matches the first only if the repository keeps
        // the id it made.
        assertEquals(preferences.oneTimeDeviceId, preferences.oneTimeDeviceId)
    }
}
