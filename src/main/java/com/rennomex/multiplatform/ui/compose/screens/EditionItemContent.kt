/*
 * Renders one row of the edition settings list by matching the item's runtime type and pairing it
 * with its composable and a handler built from the injected callbacks. It is invoked with a
 * LazyItemScope and an index, the usual shape of a lazy-list item content lambda. Nullable
 * dependencies are passed straight through, so a missing logger or callback turns the matching
 * step into a no-op inside the handler classes.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rennomex.more.compose.EditOrderOption
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.compose.edition.BlindspotOptionCompose
import com.rennomex.multiplatform.ui.compose.edition.EditOptionCompose
import com.rennomex.multiplatform.ui.compose.edition.FavoriteOption
import com.rennomex.multiplatform.ui.compose.edition.FeaturedOption
import com.rennomex.multiplatform.ui.compose.edition.InFocusOption
import com.rennomex.multiplatform.ui.compose.edition.TopStoriesOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.GeneralOptionCompose
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.domain.edition.BlindspotItem
import com.rennomex.multiplatform.ui.domain.edition.EditItem
import com.rennomex.multiplatform.ui.domain.edition.FavoriteItem
import com.rennomex.multiplatform.ui.domain.edition.FeaturedItem
import com.rennomex.multiplatform.ui.domain.edition.InFocusItem
import com.rennomex.multiplatform.ui.domain.edition.OrderItem
import com.rennomex.multiplatform.ui.domain.edition.TopItem
import com.rennomex.multiplatform.ui.domain.profile.GeneralItem
import com.rennomex.multiplatform.ui.listener.GeneralSettingsListener

class EditionItemContent(
    private val items: List<Any>,
    private val logger: MultiplatformLogger?,
    private val onEditNews: (() -> Unit)?,
    private val onFeedToggled: ((String, String, Boolean) -> Unit)?,
    private val paidFeatureStorage: PaidFeatureStorage?,
    private val appPreferences: AppPreferences?,
    private val generalSettingsListener: GeneralSettingsListener?,
    private val onManageFollowing: ((Boolean) -> Unit)?,
    private val onManageLocation: (() -> Unit)?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws for an out-of-range index; a type not listed matches no branch and
        // renders nothing, since this when is used as a statement.
        when (val item = items[index]) {
            is EditItem -> EditOptionCompose()
            is OrderItem -> EditOrderOption(remember(logger, onEditNews) { EditNewsAction(logger, onEditNews) })
            is TopItem -> TopStoriesOptionCompose(item, remember(logger, onFeedToggled) { TopStoriesFeedToggle(logger, onFeedToggled) })
            is BlindspotItem -> BlindspotOptionCompose(item, remember(logger, onFeedToggled) { BlindspotFeedToggle(logger, onFeedToggled) })
            is InFocusItem -> InFocusOption(item, remember(logger, onFeedToggled) { InFocusFeedToggle(logger, onFeedToggled) })
            is FavoriteItem -> FavoriteOption(item, EditionFavoriteSettingsListener(logger, onFeedToggled, onManageFollowing))
            is FeaturedItem -> FeaturedOption(item, EditionFeaturedSettingsListener(onFeedToggled, logger, onManageLocation, onManageFollowing))
            is GeneralItem -> GeneralOptionCompose(item, paidFeatureStorage, appPreferences, generalSettingsListener)
        }
    }
}
