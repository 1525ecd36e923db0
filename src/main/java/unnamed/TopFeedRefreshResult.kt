package unnamed

import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO

/**
 * What a refresh of the top feed's groups found: the feed to show (the selected group's first page,
 * or the section's own data), the section, and the group selection that survived the refresh.
 */
data class TopFeedRefreshResult(
    val data: FeedV7DataDTO,
    val section: FeedV7SectionDTO?,
    val selectedFilterId: String?,
)
