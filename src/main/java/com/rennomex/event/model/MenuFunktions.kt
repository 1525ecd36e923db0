/*
 * Makes a long press on a list item view open that source's menu through the SourceSelector.
 */
package com.rennomex.event.model

import android.view.View
import com.rennomex.event.listener.SourceSelector
import com.rennomex.multiplatform.ui.domain.source.Source

internal fun setupMenu(
        itemView: View,
        source: Source,
        selectionInterface: SourceSelector
) {
    itemView.setOnLongClickListener {
        selectionInterface.openSourceMenu(source)
        // Returning true consumes the long press, so no click fires after it.
        return@setOnLongClickListener true
    }
}
