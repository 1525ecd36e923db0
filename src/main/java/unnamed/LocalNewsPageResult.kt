package unnamed

import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation

/** A loaded page of local news, with the locations known and the one the page is for. */
data class LocalNewsPageResult(
    val data: FeedV7DataDTO,
    val locations: List<LocalNewsLocation>,
    val selectedLocationId: String?,
)
