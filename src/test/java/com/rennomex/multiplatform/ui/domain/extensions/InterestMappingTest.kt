/*
 * Tests toInterest and toInterestWithCarouselType, which turn a stored InterestObject with its
 * SourceObject, candidate and issues into the shared screens' Interest. The checks cover how the
 * follow, pin, push and show-less flags and the paywall are copied, and how bias items carry the
 * source and interest identity. They also check that locked factuality and ownership ratings come
 * out empty, that ownership lists longer than ten collapse, and that candidate colours are parsed
 * from hex strings.
 */
package com.rennomex.multiplatform.ui.domain.extensions

import com.rennomex.multiplatform.repository.dao.objects.CandidateObject
import com.rennomex.multiplatform.repository.dao.objects.InterestBiasObject
import com.rennomex.multiplatform.repository.dao.objects.InterestFactualityObject
import com.rennomex.multiplatform.repository.dao.objects.InterestObject
import com.rennomex.multiplatform.repository.dao.objects.InterestOwnershipObject
import com.rennomex.multiplatform.repository.dao.objects.IssueObject
import com.rennomex.multiplatform.repository.dao.objects.IssuesObject
import com.rennomex.multiplatform.repository.dao.objects.SourceObject
import com.rennomex.multiplatform.repository.dao.objects.SubcandidateObject
import com.rennomex.multiplatform.ui.views.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A stored interest (topic or source) as the shared screens show it. */
class InterestMappingTest {
    /**
     * Every rating list and lock defaults to null, so each test sets only the parts it checks.
     * serverRating and originalRating differ, which shows which one the bias uses.
     */
    private fun source(
        biasItems: List<InterestBiasObject>? = null,
        factualityItems: List<InterestFactualityObject>? = null,
        factualityLocked: Boolean? = null,
        ownershipItems: List<InterestOwnershipObject>? = null,
        ownershipLocked: Boolean? = null,
        paywall: String? = null,
    ) = SourceObject(
        sourceId = "s1", serverRating = "left", originalRating = "leanLeft", yourRating = null,
        biasItems = biasItems, factuality = "high", factualityItems = factualityItems,
        factualityLocked = factualityLocked, paywall = paywall,
        ownershipLocked = ownershipLocked, ownershipItems = ownershipItems,
    )

    /**
     * youFollow, pinned and showLess are true and enablePush is false, so a swapped flag shows up
     * in the asserts.
     */
    private fun interest(source: SourceObject, candidate: CandidateObject? = null, issues: IssuesObject? = null) =
        InterestObject(
            id = "i1", name = "The Daily", type = "Source", icon = null, youFollow = true, pinned = true,
            enablePush = false, showLess = true, position = 0, location = "Berlin", source = source,
            twitter = null, wikipedia = null, candidate = candidate, issues = issues, shareUrl = "https://share",
            website = null,
        )

    /**
     * Owner n gets the id "on" and the text "Owner n". The text lets the ordering of a long list
     * be checked.
     */
    private fun owner(n: Int) = InterestOwnershipObject("o$n", "Owner $n", "Corporation", "#112233")

    @Test
    fun anInterestKeepsItsStateAndFollowsItsSource() {
        val mapped = interest(
            source(biasItems = listOf(InterestBiasObject("b1", "left", "Left", "Rater", null, "https://r"))),
            issues = IssuesObject(listOf(IssueObject("Climate", "", "f1", "topic", "The Daily", "/feed"))),
        ).toInterest()

        assertEquals("i1", mapped.id)
        assertEquals("Source", mapped.interestType)
        assertTrue(mapped.follow && mapped.pin && mapped.showLess && !mapped.push)
        // A null source paywall maps to "no".
        assertEquals("no", mapped.paywall)
        val bias = mapped.bias!!
        // The bias takes sourceId from the source, the id and name from the interest, and
        // serverRating "left" rather than originalRating.
        assertEquals(listOf("s1", "i1", "The Daily", "left"), listOf(bias.sourceId, bias.interestId, bias.sourceName, bias.biasRating))
        assertEquals("left", bias.items.single().biasCode)
        assertEquals("f1", mapped.issues!!.issues.single().feedId)
        // The issues carry the interest's name alongside each issue's feed id.
        assertEquals("The Daily", mapped.issues.interestName)

        // The carousel mapping clears pin and showLess even though the object has them set. It
        // passes the paywall through and builds no bias when biasItems is null.
        val fromCarousel = interest(source(paywall = "soft")).toInterestWithCarouselType("trending")
        assertFalse(fromCarousel.pin || fromCarousel.showLess)
        assertEquals("trending", fromCarousel.carouselType)
        assertEquals("soft", fromCarousel.paywall)
        assertNull(fromCarousel.bias)
    }

    @Test
    fun lockedRatingsAreShownEmptyAndLongOwnershipListsCollapsed() {
        val locked = interest(
            source(
                factualityItems = listOf(InterestFactualityObject("f1", "high", "Rater", null, "https://r")),
                factualityLocked = true,
                ownershipItems = listOf(owner(1)),
                ownershipLocked = true,
            )
        ).toInterest()
        // A locked factuality keeps its locked flag, but its items are emptied even though one was
        // supplied.
        assertTrue(locked.factuality!!.locked && locked.factuality.items.isEmpty())
        // A locked ownership is emptied and also reported as collapsed.
        assertTrue(locked.ownership!!.locked && locked.ownership.items.isEmpty() && locked.ownership.collapsed)

        // An empty, unlocked factuality list gives null factuality, not an empty one.
        val open = interest(source(factualityItems = emptyList(), ownershipItems = (1..11).map(::owner))).toInterest()
        assertNull(open.factuality)
        assertEquals(11, open.ownership!!.items.size)
        assertEquals("Owner 1", open.ownership.items.first().text)
        // Eleven owners collapse, and ten (next line) do not, so collapsing starts above ten
        // items.
        assertTrue(open.ownership.collapsed)
        assertFalse(interest(source(ownershipItems = (1..10).map(::owner))).toInterest().ownership!!.collapsed)
    }

    @Test
    fun aCandidatesColoursAreParsedAndBadOnesAreTransparent() {
        val candidate = CandidateObject(
            id = "c1", name = "Kim", party = "Blue", icon = "", race = "Senate", state = "NY", left = 1, center = 2,
            right = 3, handle = "", verified = "", founds = "", dob = "", campaignWeb = "https://kim",
            color = "#FF0000", textColor = "red", otherCandidates = listOf(SubcandidateObject("c2", "Lee", "", "Red", true)),
        )

        // The candidate maps to an item of type CANDIDATES_CAROUSEL.
        val item = interest(source(), candidate = candidate).toInterest().candidate!!

        assertEquals(ItemType.CANDIDATES_CAROUSEL, item.type)
        // "#FF0000" parses to opaque red, 0xFFFF0000. "red" is not a hex string and gives 0, which
        // is fully transparent.
        assertEquals(0xFFFF0000.toInt(), item.color)
        assertEquals(0, item.textColor)
        assertEquals("https://kim", item.web)
        assertEquals("Lee", item.otherCandidates.single().name)
    }
}
