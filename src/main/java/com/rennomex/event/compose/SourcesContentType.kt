/*
 * Content-type lambda for sources: it indexes the list, so bad indices throw, and always returns
 * null.
 */
package com.rennomex.event.compose

import vc.ucic.domain.Source

class SourcesContentType(
    private val sources: List<Source>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        sources[index]
        return null
    }
}
