/*
 * Tests AuthUser and the checks made on it: guest detection, the mapping from a subscriptionStatus
 * string to the free, pro, premium and vantage flags, reading a stored JSON user with
 * getAuthUserFromString, and converting the server's UserDTO with toAuthUser. The tier table shows
 * the flags nest: premium implies pro, and vantage and supporter imply both premium and pro. A
 * null user is handled through nullable receivers throughout.
 */
package com.rennomex.multiplatform.ui.core

import com.rennomex.multiplatform.repository.dto.LocalNewsDTO
import com.rennomex.multiplatform.repository.dto.LocalPlaceDTO
import com.rennomex.multiplatform.repository.dto.UserDTO
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The signed-in user as the app stores it, and the guest and subscription checks made on it. */
class UserRulesTest {
    /**
     * ignoreUnknownKeys lets the stored string's "extra" key pass. kotlinx.serialization fails on
     * unknown keys by default, so this setting is needed for that string to decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Fixes userId "7" and the name "Ana", so the guest cases differ only by name and email.
     */
    private fun user(status: String? = null, email: String? = null, name: String = "Ana") =
        AuthUser(userId = "7", fullName = name, email = email, subscriptionStatus = status)

    @Test
    fun onlyAMissingUserOrAnEmaillessOneNamedGuestIsAGuest() {
        // The extension takes a nullable receiver, and a missing user counts as a guest.
        assertTrue((null as AuthUser?).isGuest())
        assertTrue(user(name = "Guest").isGuest())
        // An email is enough to stop a user named "Guest" from counting as a guest.
        assertFalse(user(name = "Guest", email = "ana@example.org").isGuest())
        assertFalse(user(name = "Ana").isGuest())
    }

    @Test
    fun eachSubscriptionStatusGivesItsTiers() {
        // status -> free, pro, premium, vantage
        val expected = mapOf(
            "free" to listOf(true, false, false, false),
            "freeTrial" to listOf(false, true, false, false),
            "pro" to listOf(false, true, false, false),
            "premium" to listOf(false, true, true, false),
            "vantage" to listOf(false, true, true, true),
            "supporter" to listOf(false, true, true, true),
            "Premium" to listOf(true, false, false, false),
        )
        // "freeTrial" counts as pro, and "supporter" counts the same as "vantage". Matching is
        // case-sensitive: "Premium" with a capital gives only the free flag.
        for ((status, tiers) in expected) {
            val u = user(status)
            // The status is passed as the assertion message, so a failing row names its own
            // status.
            assertEquals(status, tiers, listOf(u.isFree(), u.isPro(), u.isPremium(), u.isVantage()))
        }
        // A null user's subscription is INVALID, yet isFree still answers true for it.
        assertEquals(SubscriptionStatus.INVALID, (null as AuthUser?).getSubscription())
        assertTrue((null as AuthUser?).isFree())
    }

    @Test
    fun theStoredUserIsReadUnderTheServersKeys() {
        // "id" and "fullname" are the server's key names and become userId and fullName. "extra"
        // is a key the model does not declare.
        val stored = """{"id":"42","fullname":"Ana","isGuest":true,"subscriptionStatus":"pro","extra":1}"""

        val user = stored.getAuthUserFromString(json)!!

        assertEquals("42", user.userId)
        assertEquals("Ana", user.fullName)
        assertTrue(user.isGuestUser)
        assertTrue(user.isPro())
        // Encoding writes the user back under the same server keys, so a stored user survives a
        // write and a re-read.
        val written = json.encodeToString(AuthUser.serializer(), user)
        assertTrue(written, written.contains("\"id\":\"42\"") && written.contains("\"fullname\":\"Ana\""))
        // Malformed JSON and JSON without an id both give null instead of throwing.
        assertNull("{not json".getAuthUserFromString(json))
        assertNull("""{"fullname":"no id"}""".getAuthUserFromString(json))
    }

    @Test
    fun theServersUserBecomesTheStoredUser() {
        // The id and pnDailyTime are null here, to check the defaults toAuthUser fills in.
        val dto = UserDTO(
            id = null,
            fullname = "Ana",
            email = "ana@example.org",
            pnDailyTime = null,
            subscriptionStatus = "premium",
            isGuestUser = true,
            localNews = LocalNewsDTO(true, LocalPlaceDTO("p1", "i1", "Berlin", "icon")),
        )

        val user = dto.toAuthUser()

        // A null id becomes an empty string and a null pnDailyTime becomes 0. The guest flag and
        // the status are copied as they are.
        assertEquals("", user.userId)
        assertEquals("Ana", user.fullName)
        assertEquals(0, user.pnDailyTime)
        assertTrue(user.isGuestUser)
        assertTrue(user.isPremium())
        // The local-news DTOs map field for field onto LocalNews and LocalPlace.
        assertEquals(LocalNews(true, LocalPlace("p1", "i1", "Berlin", "icon")), user.localNews)
    }
}
