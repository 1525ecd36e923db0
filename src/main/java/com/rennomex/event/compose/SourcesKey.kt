/*
 * Key lambda for a lazy list of sources that hands each index and its source to the supplied key
 * function.
 */
package com.rennomex.event.compose

import vc.ucic.domain.Source

class SourcesKey(
    private val key: (Int, Source) -> Any,
    private val sources: List<Source>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, sources[index])
    }
}
