/*
 * Holds a coverage source's display name, link, optional icon and source id.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class CoverageSourceUi(
    val id: String,
    val name: String,
    val icon: String?,
    val sourceId: String?,
    val url: String,
)
