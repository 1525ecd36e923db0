/*
 * Builds a short location label from a list of places. The places are sorted by the district
 * number taken from each place's type. The names of the first and last place are then joined in
 * that order.
 */
package vc.ucic.util

import com.rennomex.multiplatform.repository.map.Place
import com.rennomex.multiplatform.repository.map.PlaceType
import com.rennomex.multiplatform.repository.map.getType

import kotlin.jvm.JvmStatic

import timber.log.Timber

object EventUtils {
    @JvmStatic
    fun readableLocation(places: List<Place>?): String {
        // A null list gives null here, and the elvis at the end turns that into an empty string.
        val sortedPlaces = places?.sortedWith(EventUtils::comparePlacesByDistrict)
        return sortedPlaces?.let {
            if (it.size == 1) {
                // With one place, the label is just its name, or empty if the name is null.
                return it[0].name ?: ""
            }

            if (it.isEmpty()) {
                Timber.e(Throwable("Empty Places list passed to readableLocation"))
                return ""
            }

            // Join the names of the first and the last place
            return "${it[0].name}, ${it[it.size - 1].name}"
        } ?: ""
    }

    private fun comparePlacesByDistrict(a: Place, b: Place): Int {
        val aDistrict = PlaceType.districtNumberFromType(a.getType())
        val bDistrict = PlaceType.districtNumberFromType(b.getType())
        // Sorts by descending district number. For example, a=2 and b=5 give 3, so b comes before
        // a.
        return bDistrict - aDistrict
    }
}
