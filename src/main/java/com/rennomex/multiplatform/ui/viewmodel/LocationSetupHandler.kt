/*
 * Reloads the model's feed, using its feed type or default and feed id or empty, only when status
 * is SETUP; null does nothing.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.permission.LocationStatus

class LocationSetupHandler(
    private val model: NewsFragmentViewModel,
) {
    suspend fun handle(status: LocationStatus?) {
        if (status == LocationStatus.SETUP) {
            model.loadFeed(model.feedTypeOrDefault(), model.feedIdOrEmpty(), true)
        }
    }

}
