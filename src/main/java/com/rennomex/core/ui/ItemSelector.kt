package com.rennomex.core.ui

/**
 * Remembers one selected position per event id, and each stored position is handed out only once.
 */
class ItemSelector {

    private val selectedPositions = mutableMapOf<String, Int>()

    fun clear(eventId: String) {
        selectedPositions.remove(eventId)
    }

    fun clear() {
        selectedPositions.clear()
    }

    fun getSelectedPosition(eventId: String, initialPosition: Int, size: Int): Int {
        // Reading consumes the stored value, so a second call with the same id gets
        // initialPosition unless it was set again.
        val position = selectedPositions.remove(
            eventId
        ) ?: initialPosition //The initial position (e.g. 3)
        // A stored position at or past the current size is dropped, e.g. stored 5 with size 4
        // gives initialPosition.
        return if (position >= size) {
            initialPosition //Back to the initial position if the size is smaller (e.g. 3)
        } else {
            position //Use the provided position if it is still valid
        }
    }

    fun setSelectedPosition(eventId: String, position: Int) {
        selectedPositions[eventId] = position
    }
}
