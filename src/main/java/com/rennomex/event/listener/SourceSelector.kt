/*
 * Callbacks from source list items: selecting a position with the current sort and filters,
 * opening a profile or menu, or a restriction screen.
 */
package com.rennomex.event.listener

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.source.Source

interface SourceSelector {

  fun selectSource(
    position: Int,
    sortOder: SortOder,
    filters: List<String>
  )

  fun openSourceProfile(source: Source)

  fun openSourceMenu(source: Source)

  fun openFactualityRestriction()

  fun openOwnershipRestriction()
}
