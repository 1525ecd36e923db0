package unnamed

import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeed
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedPagination

/** A loaded page of the unified feed: the merged response with its paging, and the feed shown for it. */
data class PaginatedUnifiedFeed(
    val pagination: UnifiedFeedPagination,
    val feed: UnifiedFeed,
)
