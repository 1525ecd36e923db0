/*
 * Holds the outcome of one local news load: the built module, the section that later selections
 * need, and the feed data the module was built from.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule

data class DiscoverLocalNewsLoadResult(
    val module: LocalNewsModule,
    val metadataSection: FeedV7SectionDTO?,
    val data: FeedV7DataDTO,
)
