/*
 * Describes one coverage entry. Type, id, url and title are always present, while media, subtitle,
 * description, label and source may be null.
 */
package com.rennomex.multiplatform.repository.storycoverage

data class CoverageItem(
    val type: CoverageItemType,
    val id: String,
    val url: String,
    val media: CoverageMedia?,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val label: String?,
    val source: CoverageSource?,
)
