@file:JvmName("SourcePersonalizedDelegateKt")

package com.rennomex.source.remove.adapter.delegate

import com.rennomex.multiplatform.repository.removal.RemovalBiasList
import com.rennomex.multiplatform.ui.domain.BiasList

/**
 * Copies every field except the sixth argument, which always starts as an empty list.
 */
fun RemovalBiasList.toBiasList() = BiasList(
        this.sourceId,
        this.interestId,
        this.sourceName,
        this.biasRating,
        this.originalRating,
        this.yourRating,
        emptyList(),
        this.collapsed
)
