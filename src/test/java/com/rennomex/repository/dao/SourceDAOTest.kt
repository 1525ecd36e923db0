/*
 * Tests SourceDAO, which keeps story sources per story key, for a user's bias rating on one source
 * id. changeBias must update every list holding that source and leave other sources equal to their
 * originals; the value reset brings back center and 0, and restoreBias keeps the original average.
 */
package com.rennomex.repository.dao

import com.rennomex.repository.objects.StorySourceObject
import org.junit.Assert.assertEquals
import org.junit.Test

class SourceDAOTest {
    /**
     * Every source starts at center with detailedBias 0, so only the id tells them apart.
     */
    private fun source(id: String) = StorySourceObject(
        "ref", id, "interest", "title", "description", "thumb", "location", "date", "icon", "flag",
        "name", "url", "en", "", "center", "center", "", 0f, "center", "", "", false, null, emptyList(), false,
    )

    @Test
    fun aRatedBiasReachesEveryListOfTheSourceAndResetRestoresTheOriginal() {
        val dao = SourceDAO()
        dao.addToSources("story-1", listOf(source("s1"), source("s2")))
        dao.addToSources("story-2", listOf(source("s1")))

        dao.changeBias("s1", "farLeft")

        for (key in listOf("story-1", "story-2")) {
            val rated = dao.getSources(key).first { it.sourceId == "s1" }
            assertEquals("farLeft", rated.biasYourRating)
            assertEquals("farLeft", rated.biasSortLabel)
            // farLeft gives a detailed bias of -3 in every list that holds s1.
            assertEquals(-3f, rated.detailedBias)
        }
        assertEquals(source("s2"), dao.getSources("story-1").first { it.sourceId == "s2" })

        dao.changeBias("s1", "reset")
        assertEquals("center", dao.getSources("story-2").single().biasYourRating)
        assertEquals(0f, dao.getSources("story-2").single().detailedBias)

        dao.changeBias("s1", "leanRight")
        // After a leanRight rating, restoreBias must leave biasAvarage at the original center.
        dao.restoreBias("s1")
        assertEquals("center", dao.getSources("story-1").first().biasAvarage)
    }
}
