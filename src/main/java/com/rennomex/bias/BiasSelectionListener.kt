/*
 * Callback that receives a chosen bias with its source, interest and original rating.
 */
package com.rennomex.bias

interface BiasSelectionListener {
    fun selectBias(
        sourceId: String,
        interestId: String,
        originalBias: String,
        newBias: String,
    )
}
