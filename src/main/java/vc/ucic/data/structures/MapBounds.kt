/*
 * Holds a map's four edge coordinates and a zoom level, which Gson reads from the north, south,
 * east, west and zoom keys; all fields stay mutable.
 */
package vc.ucic.data.structures

import com.google.gson.annotations.SerializedName

class MapBounds(
    @SerializedName("north") var boundsNorth: Double,
    @SerializedName("south")  var boundsSouth: Double,
    @SerializedName("east")  var boundsEast: Double,
    @SerializedName("west")   var boundsWest: Double,
    @SerializedName("zoom")  var zoom: Int
) {
    override fun toString(): String {
        // Prints the Kotlin field names rather than the JSON keys, e.g. MapBounds{boundsNorth=1.0,
        // ..., zoom=3}.
        return "MapBounds{" +
                "boundsNorth=" + boundsNorth +
                ", boundsSouth=" + boundsSouth +
                ", boundsEast=" + boundsEast +
                ", boundsWest=" + boundsWest +
                ", zoom=" + zoom +
                "}"
    }
}
