/*
 * Tests the Room PlaceObjectDAO against an in-memory GroundDataBase that is built fresh before
 * each test and closed after it, so no rows carry over between tests. Places differ only by id and
 * name, with fixed values for the other columns, and results are sorted before comparing because
 * no query order is asserted.
 */
package com.rennomex.repository.dao

import android.app.Application
import androidx.room.Room
import com.rennomex.repository.objects.PlaceObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.data.dao.GroundDataBase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceObjectDAOTest {

    private lateinit var db: GroundDataBase
    private lateinit var dao: PlaceObjectDAO

    @Before
    fun setUp() {
        // The DAO is called on the test thread, which Room refuses unless main-thread queries are
        // allowed.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GroundDataBase::class.java)
            .allowMainThreadQueries()
            .build()
        dao = db.getPlaceDao()
    }

    @After
    fun tearDown() {
        db.close()
    }

    private fun place(id: String, name: String = "Place $id") =
        PlaceObject(id, name, "country", "g-$id", "p", "gp", "ggp", 1.5f, -2.25f, 3f, -4f)

    @Test
    fun storesPlacesAndReplacesOneWithTheSameId() {
        dao.insertAll(listOf(place("a"), place("b")))
        // Inserting a row whose id exists replaces it instead of failing or adding a second row.
        dao.insert(place("a", name = "Renamed"))

        val stored = dao.getAll().sortedBy { it.id }

        assertEquals(listOf(place("a", name = "Renamed"), place("b")), stored)
    }

    @Test
    fun deletePlacesRemovesExactlyTheGivenIds() {
        // An id containing quotes, a parenthesis and a comment marker checks that deletePlaces
        // treats each id as a plain value and removes only the matching row.
        val quoted = "o'hare\") OR 1=1 --"
        dao.insertAll(listOf(place("a"), place("b"), place("c"), place(quoted)))

        // missing matches no row and is ignored, so b and c must remain.
        dao.deletePlaces(arrayOf("a", quoted, "missing"))

        assertEquals(listOf("b", "c"), dao.getAll().map { it.id }.sorted())
    }

    @Test
    fun deleteRemovesOnePlaceAndDeleteAllEmptiesTheTable() {
        dao.insertAll(listOf(place("a"), place("b")))

        dao.delete(place("a"))
        assertEquals(listOf("b"), dao.getAll().map { it.id })

        dao.deleteAll()
        assertEquals(emptyList<PlaceObject>(), dao.getAll())
    }
}
