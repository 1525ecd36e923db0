/*
 * A serializable story bucket with a required label; counts, icons, id, percent and source
 * reference are optional and default to null.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key sampleSourceIcons fills sourcesIcons.
 */
@Serializable
data class CarouselStoryBucket(
    val label: String,
    val sourceCount: Int? = null,
    val labelIcon: String? = null,
    var id : String? = null,
    var percent : Int? = null,
    @SerialName("sampleSourceIcons")
    val sourcesIcons: List<String>? = null,
    val sourceRef: StorySourceReference? = null,
)
