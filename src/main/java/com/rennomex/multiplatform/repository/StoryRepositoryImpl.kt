package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.dto.FeedV7ComponentDTO
import com.rennomex.multiplatform.repository.dto.FeedV7TopicDTO

internal fun mergeFeedV7Component(
    current: FeedV7ComponentDTO?,
    page: FeedV7ComponentDTO,
): FeedV7ComponentDTO =
    if (current is FeedV7TopicDTO && page is FeedV7TopicDTO) {
        // Ids already loaded come first, then new ones; distinct keeps the first copy, so order
        // stays stable across pages.
        page.copy(componentIds = (current.componentIds + page.componentIds).distinct())
    } else {
        // Any other pairing takes the new page whole.
        page
    }
