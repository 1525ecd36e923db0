/*
 * Checks the login call: the credential is posted to the v04 login endpoint through the client
 * without authorization, and the response decodes into an AuthorizationDTO holding the new session
 * and the user.
 */
package com.rennomex.multiplatform.repository

import android.app.Application
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.dto.AuthorizationDTO
import io.ktor.client.call.body
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Login: the credential goes to the login endpoint without a session, the session comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginApiTest {
    private val backend = FakeBackend()

    @Test
    fun loginSendsTheCredentialWithoutASessionAndReadsTheNewOne() = runBlocking {
        backend.answer(200, """{"session":"new-session","user":{"id":"u1","email":"reader@example.org"}}""")
        // Email, push id and trial start are set after construction, while guestToken is left
        // unset.
        val credential = GroundFirebaseCredential("firebase-token").apply {
            email = "reader@example.org"
            pushId = "push-1"
            trialStart = 1_700_000_000_000
        }

        // httpClientWithoutAuth is used because no session exists yet, which is why no
        // Authorization header is expected.
        val response = LoginApi.login(backend.configurator().httpClientWithoutAuth, credential)
        val authorization = response.body<AuthorizationDTO>()

        val request = backend.lastRequest
        assertEquals("POST", request.method)
        assertEquals("https://api.newsapp.example/api/v04/user/login/", request.url.toString())
        assertEquals(null, request.header("Authorization"))
        val body = backend.bodies.last()
        // Fields are checked by substring instead of comparing the whole body, so field order and
        // any extra fields do not matter; os is expected as the number 1.
        for (field in listOf("\"token\":\"firebase-token\"", "\"os\":1", "\"pushId\":\"push-1\"", "\"trialStart\":1700000000000")) {
            assertTrue("$field in $body", body.contains(field))
        }
        // The unset guestToken must be left out of the JSON entirely rather than sent as null.
        assertTrue(body, !body.contains("guestToken"))
        // The top-level session key maps to sessionId.
        assertEquals("new-session", authorization.sessionId)
        assertEquals("u1", authorization.user?.id)
    }
}
