/*
 * Builds sample Source objects for previews, filling most text fields with labels that carry the
 * given index so items built from different indices can be told apart.
 */
package com.rennomex.multiplatform.ui.preview

import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.utils.getBiasFromCode
import com.rennomex.multiplatform.ui.domain.utils.getFactualityFromCode

/**
 * For index 3, fields read like "name 3" and "url 3"; the bias, factuality, ownership, flag and
 * numeric values are the same for every index.
 */
fun getSampleSource(index: Int): Source {
    // Factuality and bias come from the domain code-lookup helpers rather than being built
    // directly, so previews show whatever those helpers return for these codes.
    val factuality = getFactualityFromCode("low")
    val bias = getBiasFromCode("center")
    return Source(
        "sourceId $index",
        "interestId $index",
        "",
        "icon $index",
        "icon $index",
        "flag $index",
        "name $index",
        "refId $index",
        "url $index",
        "lang",
        "thumb $index",
        "title $index",
        "description for testing text overflow " +
        "and description for testing text overflow is hello world hello world hello world hello world " +
        "for testing text overflow is hello  for testing text overflow is hello world hello world hello world hello world " +
        "world hello world hello world hello world $index",
        "",
        "",
        "yes",
        "location $index",
        BiasList(
            "sourceId",
            "interestId",
            "name",
            null,
            null,
            null,
            emptyList(),
        ),
        0.toFloat(),
        "factualitySortLabel",
        bias,
        "international",
        factuality,
        false,
        0,
        emptyList<Ownership>(),
        false,
    )
}
