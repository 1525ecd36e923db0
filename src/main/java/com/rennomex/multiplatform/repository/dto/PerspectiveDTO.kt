/*
 * Holds a story's perspective data for kotlinx serialization, with every section optional.
 */
package com.rennomex.multiplatform.repository.dto

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these fields is absent.
 */
@Serializable
data class PerspectiveDTO(
    val primary: String? = null,
    val acrossTheSpectrum: AcrossTheSpectrumDTO? = null,
    val acrossTheGlobe: List<StorySourceDTO>? = null,
    val acrossFactualities: AcrossFactualitiesDTO? = null,
)
