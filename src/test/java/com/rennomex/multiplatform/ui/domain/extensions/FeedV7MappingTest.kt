/*
 * Tests how the v7 feed payload becomes screen models. toUnifiedFeed resolves each section's
 * componentIds against the shared componentMap, so one story can appear both in a section and
 * inside a topic card. toFeedReferenceV1 accepts a reference only when the keys its type needs are
 * present. toLocalNewsModule picks a location and the stories for it. The AndroidAppPreferences
 * helpers decide when the user's manual local place counts.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dto.FeedV7CtaDTO
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7FeedRefDTO
import com.rennomex.multiplatform.repository.dto.FeedV7GroupDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopicDTO
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.LocalNews
import com.rennomex.multiplatform.ui.core.LocalPlace
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation
import com.rennomex.multiplatform.ui.domain.feed.FeedReferenceV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1
import com.rennomex.multiplatform.ui.preferences.AndroidAppPreferences
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The v7 feed payload as the briefing, topic and local news screens show it. */
class FeedV7MappingTest {
    /**
     * The headline is blank and start is JsonNull, so every card built here checks the null
     * handling for both.
     */
    private fun story(id: String, viewed: Boolean = false, groupId: String? = null) =
        FeedV7StoryDTO(id = id, cardType = "item", headline = " ", dek = "Dek", start = JsonNull, viewed = viewed, groupId = groupId)

    @Test
    fun sectionsKeepTheirUnviewedCardsAndOnlyForYouMayBeEmpty() {
        val data = FeedV7DataDTO(
            componentMap = mapOf(
                "a" to story("a"),
                "b" to story("b", viewed = true),
                "t" to FeedV7TopicDTO(id = "t", subtype = "topic", title = "Climate", componentIds = listOf("a", "b")),
            ),
            sections = listOf(
                FeedV7SectionDTO(id = "s1", type = "top", title = "Top", componentIds = listOf("a", "b", "t", "gone")),
                FeedV7SectionDTO(id = "s2", type = "forYou", title = "For you"),
                FeedV7SectionDTO(id = "s3", type = "local", title = "Local", componentIds = listOf("b")),
            ),
        )

        // With hideViewed, "b" is dropped everywhere. s1 holds a, b, t and "gone": b is viewed and
        // "gone" is not in the map, leaving [a, t], and topic t keeps only "a". s2 ("forYou")
        // survives with no cards. s3 held only "b", so it disappears.
        val feed = data.toUnifiedFeed(hideViewed = true)

        assertEquals(listOf("s1", "s2"), feed.sections.map { it.id })
        val cards = feed.sections.first().cards
        assertEquals(listOf("a", "t"), cards.map { it.id })
        val card = cards.first() as StoryCardV1
        // A blank headline maps to null, and a JsonNull start gives no time text.
        assertNull(card.headline)
        assertNull(card.timeAgoText)
        assertEquals(listOf("a"), (cards.last() as TopicCardV1).stories.map { it.id })
        // Without hideViewed, s1 keeps a, b and t (3 cards). "gone" is still skipped because it
        // has no component.
        assertEquals(3, data.toUnifiedFeed(hideViewed = false).sections.first().cards.size)
    }

    @Test
    fun aFeedReferenceNeedsTheKeysOfItsFamily() {
        // A blank edition becomes a null edition on the Top reference.
        assertEquals(FeedReferenceV1.Top(null), FeedV7FeedRefDTO("top", edition = "").toFeedReferenceV1())
        assertEquals(FeedReferenceV1.Collection("c1"), FeedV7FeedRefDTO("collection", collectionKey = "c1").toFeedReferenceV1())
        // A collection with a blank key gives no reference.
        assertNull(FeedV7FeedRefDTO("collection", collectionKey = " ").toFeedReferenceV1())
        // An entity reference needs an entityId as well as an entityType. A blank relationship
        // maps to null.
        assertNull(FeedV7FeedRefDTO("entity", entityType = "topic").toFeedReferenceV1())
        assertEquals(
            FeedReferenceV1.Entity("topic", "i1", null),
            FeedV7FeedRefDTO("entity", entityType = "topic", entityId = "i1", relationship = "").toFeedReferenceV1(),
        )
        // An unrecognised type gives null rather than a default reference.
        assertNull(FeedV7FeedRefDTO("unknown").toFeedReferenceV1())
        // A primitive that is not a timestamp gives no friendly time.
        assertEquals(null, JsonPrimitive("yesterday").toFriendlyTime())
    }

    @Test
    fun localNewsOpensOnAKnownGroupAndShowsItsStories() {
        val data = FeedV7DataDTO(
            componentMap = mapOf("a" to story("a", groupId = "berlin"), "b" to story("b", groupId = "paris"), "c" to story("c")),
            sections = listOf(
                FeedV7SectionDTO(
                    id = "local", type = "local", title = "Local", cta = FeedV7CtaDTO(label = "More"),
                    componentIds = listOf("a", "b", "c"),
                    groups = listOf(FeedV7GroupDTO("berlin", "Berlin"), FeedV7GroupDTO("near", "Nearby")),
                ),
            ),
        )

        // The selected id "unknown" matches no group. The module then opens on "berlin", not on
        // the nearby entry or the fallback location.
        val module = data.toLocalNewsModule(
            selectedGroupId = "unknown",
            storyLimit = 3,
            hideViewed = false,
            fallbackLocations = listOf(LocalNewsLocation("paris", "Paris", false)),
        )

        assertEquals("berlin", module.selectedLocationId)
        // The nearby group comes first and is flagged isNearby, then the fallback locations, then
        // the section's remaining groups.
        assertEquals(listOf("near", "paris", "berlin"), module.locations.map { it.id })
        assertTrue(module.locations.first().isNearby)
        // With berlin selected, the berlin story and the ungrouped "c" show, and the paris story
        // does not.
        assertEquals(listOf("a", "c"), module.stories.map { it.id })
        assertEquals("More", module.actionLabel)
        assertTrue(module.hasMoreStories)
        // With includeNearby false the "near" group is dropped. Selecting paris shows "b" plus the
        // ungrouped "c".
        val withoutNearby = data.toLocalNewsModule(
            "paris", 3, false, fallbackLocations = listOf(LocalNewsLocation("paris", "Paris", false)), includeNearby = false,
        )
        assertEquals(listOf("paris", "berlin"), withoutNearby.locations.map { it.id })
        assertEquals(listOf("b", "c"), withoutNearby.stories.map { it.id })
    }

    @Test
    fun aManualLocalPlaceCountsOnlyWhileItIsTheSelectedPlace() {
        // Preferences sit on an in-memory store, so the test can write the raw "userLocation" key
        // directly.
        val store = MemoryPreferences()
        val preferences = AndroidAppPreferences(store)
        val place = LocalPlace("p1", "i1", "Berlin", "")
        preferences.user = AuthUser(userId = "7", fullName = "Ana", localNews = LocalNews(true, place))

        // Before any userLocation is stored, the manual place is not returned.
        assertNull(preferences.userLocalPlace())
        // The stored location's id "p1" matches the place's placeId, so the place now counts as
        // the selected place.
        store.setString("userLocation", """[{"id":"p1","name":"Berlin","type":"city","boundsNorth":1,"boundsSouth":0,"boundsEast":1,"boundsWest":0}]""")
        assertEquals(place, preferences.userLocalPlace())
        // The nearby group ids include both the placeId and the id "i1".
        assertEquals(setOf("p1", "i1"), preferences.nearbyLocalNewsGroupIds())

        // Local news is off and the placeId is blank, yet the nearby entity id still resolves to
        // "i1".
        preferences.user = AuthUser(userId = "7", fullName = "Ana", localNews = LocalNews(false, place.copy(placeId = "")))
        assertEquals("i1", preferences.nearbyLocalNewsEntityId())
    }
}
