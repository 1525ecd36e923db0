/*
 * Single callback that receives the Source to hide.
 */
package com.rennomex.event.adapter.listener

import com.rennomex.multiplatform.ui.domain.source.Source

interface SourceActions {
    fun hideSource(source: Source)
}
