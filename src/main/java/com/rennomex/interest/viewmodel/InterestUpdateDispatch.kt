/*
 * True schedules an update now; false schedules a background update for the key and value.
 */
package com.rennomex.interest.viewmodel

internal fun InterestUpdateDispatch(
    update: Boolean,
    model: InterestProfileActivityViewModel,
    key: String,
    value: String,
) {
    if (update) model.scheduleUpdateNow() else model.scheduleBackgroundUpdate(key, value)
}
