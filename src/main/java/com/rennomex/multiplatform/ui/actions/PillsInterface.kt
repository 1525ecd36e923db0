/*
 * Callback that reports which map pill the user selected.
 */
package com.rennomex.multiplatform.ui.actions

import com.rennomex.multiplatform.ui.domain.map.Pill

interface PillsInterface{
    fun selectedPill(pill: Pill)
}
