package com.rennomex.alerts.compose

/** Different drag anchor values for a notification card to change state. */
internal enum class DragAnchors {
    /**
     * Resting position, with the card fully covering its actions.
     */
    Center,
    /**
     * Dragged position that reveals the action buttons.
     */
    End
}
