/*
 * Checks giving back a topic from the shown-less list. The list has to be loaded first; after
 * that, a server failure and an unknown id each come back as a distinct failed ActionResult
 * instead of an exception.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.removal.ActionResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Giving back a topic shown less, as the remove-topics screen asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemovalRepositoryImplTest {
    private val backend = FakeBackend()
    private val repository = backend.configurator().let { client ->
        RemovalRepositoryImpl(SourceRemoteRepository(client, RecordingLogger()), InterestRemoteRepository(client, RecordingLogger()))
    }

    @Test
    fun aFailedRestoreIsAServerErrorAndAnUnknownTopicIsNotFound() = runBlocking<Unit> {
        backend.answer(200, """[{"id":"t1","name":"Cricket","type":"topic","youFollow":false}]""")
        // Loads a list holding only t1; restoreInterest depends on it, since t9, which is absent
        // from it, is reported as not found.
        repository.getLessTopics(0)

        backend.answer(500, "{}")
        // The 500 for t1 becomes a result with code 0 and a fixed text rather than an exception.
        assertEquals(ActionResult(false, "", 0, "Error from server"), repository.restoreInterest("t1"))
        // t9 was never in the loaded list, so the result carries the code 88 and the text Interest
        // not found.
        assertEquals(ActionResult(false, "", 88, "Interest not found"), repository.restoreInterest("t9"))
    }
}
