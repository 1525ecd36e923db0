package vc.ucic.adapters.action

import vc.ucic.data.structures.SearchLocation

/**
 * The host of a place search: which places the user has, whether more may be added, and adding or
 * removing one.
 */
interface LocationsInterface {
    fun isUserLocation(location: SearchLocation): Boolean
    fun canAddSearchLocations(): Boolean
    fun addSearchLocation(location: SearchLocation?)
    fun removeSearchLocation(location: SearchLocation?)
}
