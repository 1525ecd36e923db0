/*
 * Acts as the item-content lambda for a lazy list. Given an index, it reads the entry from the
 * captured list and picks one of six renderers by the entry's runtime type, or draws nothing for
 * other types. Each callback handed to a renderer comes from a DiscoverScreenActions factory that
 * takes the view model and the outer lambdas. It is wrapped in remember, keyed on those inputs, so
 * the same instance survives recomposition until an input changes. Two boolean states are read
 * during composition: one picks the text variant, the other can make section dividers transparent.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.discover.DiscoverTextCompose
import com.rennomex.multiplatform.ui.compose.discover.DiscoverTextV1Compose
import com.rennomex.multiplatform.ui.compose.feeditems.DiscoverTopicsItem
import com.rennomex.multiplatform.ui.compose.feeditems.GroundCollectionsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.LocalNewsModuleItem
import com.rennomex.multiplatform.ui.compose.feeditems.MostWrittenAboutItem
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.DiscoverTopics
import com.rennomex.multiplatform.ui.domain.GroundCollectionsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.MostWrittenAbout
import com.rennomex.multiplatform.ui.domain.discover.DiscoverText
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel

// Renders one entry of the discover list, choosing the composable by the entry's type.
class DiscoverScreenItemContent(private val items: List<Any>, private val viewModel: DiscoverViewModel, private val onLocalNewsClick: () -> Unit, private val onStoryClick: (Any) -> Unit, private val onLocalNewsLocation: (Any) -> Unit, private val environment: MultiplatformEnvironment, private val onTopicClick: (Any) -> Unit, private val flagState: State<Boolean>, private val onItemClick: (Any) -> Unit, private val textVersionState: State<Boolean> ) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(
    lazyItemScope: LazyItemScope,
    index: Int
  ) {
    // The index must lie within items, or the list lookup throws, so the item count given to the
    // list must match this list.
    val selectedGroup: Any = items[index]
    // Each branch tests the type with is, which smart-casts selectedGroup and lets it read that
    // type's properties. The first matching branch wins.
    when {
      selectedGroup is DiscoverText -> {
        // Reading the state's value here ties this item to it, so flipping the state recomposes
        // the item and swaps the two text variants.
        if (textVersionState.value) {
          // Each branch has its own remember slot. Switching versions builds the other branch's
          // dismiss handler afresh, keyed only on the view model.
          val nestedAction: () -> Unit = remember(viewModel) { DiscoverScreenActions.createDiscoverTextV1Dismiss(viewModel) }
          DiscoverTextV1Compose(onDismiss = nestedAction)
        } else {
          val nestedAction: () -> Unit = remember(viewModel) { DiscoverScreenActions.createDiscoverTextDismiss(viewModel) }
          DiscoverTextCompose(nestedAction)
        }
      }
      selectedGroup is DiscoverTopics -> {
        Column {
            // The key includes onTopicClick, so a new outer topic lambda yields a new handler
            // rather than a stale one.
            val topicsClickHandler = remember(viewModel, onTopicClick) { DiscoverScreenActions.createDiscoverTopicsClickHandler(viewModel, onTopicClick) }
            DiscoverTopicsItem(selectedGroup.sections, environment, topicsClickHandler)
            // The divider is hidden while the flag state is set.
            HorizontalDivider(thickness = 8.dp, color = if (flagState.value) Color.Transparent else MaterialTheme.colorScheme.primaryContainer)
        }
      }
      selectedGroup is MostWrittenAbout -> {
        Column {
            val clickHandler = remember(viewModel, onItemClick) { DiscoverScreenActions.createMostWrittenAboutClickHandler(viewModel, onItemClick) }
            val menuHandler = remember(viewModel) { DiscoverScreenActions.createMostWrittenAboutMenuHandler(viewModel) }
            // onItemClick is passed both directly and wrapped inside clickHandler, so the item
            // receives both forms.
            MostWrittenAboutItem(selectedGroup.title, selectedGroup.collectionId, selectedGroup.stories, environment, onStoryClick, onItemClick, clickHandler, menuHandler)
            HorizontalDivider(thickness = 8.dp, color = if (flagState.value) Color.Transparent else MaterialTheme.colorScheme.primaryContainer)
        }
      }
      selectedGroup is InterestCarousel -> {
        Column {
            val selection = remember(viewModel) { DiscoverScreenActions.createInterestsCarouselSelection(viewModel) }
            // The tracker is keyed on the carousel entry too. remember compares keys with equals,
            // so an unequal carousel at this slot gets a new tracker.
            val tracker = remember(selectedGroup, viewModel, onTopicClick) { DiscoverScreenActions.createInterestsCarouselTracker(selectedGroup, viewModel, onTopicClick) }
            val follow = remember(viewModel) { DiscoverScreenActions.createInterestsCarouselFollow(viewModel) }
            InterestsCarouselItem(selectedGroup.title, selectedGroup.interests, tracker, selection, follow, environment)
            // Unlike the other sections, this divider ignores flagState and always uses the
            // primaryContainer color.
            HorizontalDivider(thickness = 8.dp, color = MaterialTheme.colorScheme.primaryContainer)
        }
      }
      selectedGroup is LocalNewsModule -> {
        // The remember calls sit directly in the argument list. Their fixed order keeps their
        // slots stable across recompositions.
        LocalNewsModuleItem(
        selectedGroup,
        onLocalNewsClick,
        remember(viewModel) { DiscoverScreenActions.createLocalNewsModuleLocation(viewModel) },
        remember(onStoryClick) { DiscoverScreenActions.createLocalNewsModuleStory(onStoryClick) },
        remember(viewModel) { DiscoverScreenActions.createLocalNewsModuleMenu(viewModel) },
        onLocalNewsLocation,
        environment = environment
        )
      }
      selectedGroup is GroundCollectionsCarousel -> {
        Column {
            val follow = remember(viewModel) { DiscoverScreenActions.createGroundCollectionsFollow(viewModel) }
            val loadMore = remember(viewModel) { DiscoverScreenActions.createGroundCollectionsLoadMore(viewModel) }
            val selection = remember(viewModel) { DiscoverScreenActions.createGroundCollectionsSelection(viewModel) }
            // Only the click handler depends on onItemClick. The other four handlers are rebuilt
            // only when the view model changes.
            val click = remember(viewModel, onItemClick) { DiscoverScreenActions.createGroundCollectionsClick(viewModel, onItemClick) }
            val tracker = remember(viewModel) { DiscoverScreenActions.createGroundCollectionsTracker(viewModel) }
            GroundCollectionsCarouselItem(selectedGroup.title, selectedGroup.collections, selectedGroup.hasMore, environment, click, follow, selection, loadMore, tracker)
            // With flagState true, the 8 dp divider keeps its height but draws transparent, so the
            // spacing stays while the line disappears.
            HorizontalDivider(thickness = 8.dp, color = if (flagState.value) Color.Transparent else MaterialTheme.colorScheme.primaryContainer)
        }
      }
      else -> Unit
    }
}

}
