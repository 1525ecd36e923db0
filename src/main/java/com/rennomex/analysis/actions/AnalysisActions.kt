package com.rennomex.analysis.actions

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Callbacks for actions taken from the analysis screens.
 */
interface AnalysisActions {

    /**
     * Open the given [Source].
     * @param source object to open.
     * @param position position of the item.
     */
    fun openSource(source: Source, position: Int)

    /**
     * Open the report.
     */
    fun seeReport()
}
