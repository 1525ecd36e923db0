/*
 * Bundles the optional bias, factuality and ownership sections for a story's coverage.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class CoverageSectionsUi(
    val bias: BiasSectionUi?,
    val factuality: DonutSectionUi?,
    val ownership: DonutSectionUi?,
) {
    /**
     * False as soon as any single section is non-null.
     */
    val isEmpty: Boolean get() = bias == null && factuality == null && ownership == null
}
