/*
 * Callback through which a listener is told which pill was selected.
 */
package com.rennomex.explore.pils

interface PillsInterface {
    fun selectedPill(pill: Pill)
}
