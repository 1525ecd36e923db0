/*
 * Draws a map screen in which the view model's flows become Compose state and drive three areas: a
 * top bar with back and search buttons, a Google map with an overlaid row of pills, and a bottom
 * sheet. The sheet shows loading, empty or error placeholders, or a pager of story cards for the
 * current Content state. Map events go back into the view model: a user camera move requests
 * stories for the new bounds, and a pin tap selects the story and expands the sheet. The sheet
 * starts hidden, and its custom drag handle is drawn only while the sheet is not expanded. Private
 * wrappers build a MapScreen with no-op callbacks and a freshly constructed view model, and the
 * preview renders only SearchOnMapIcon.
 */
package com.rennomex.explore.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.rennomex.explore.gms.R
import com.rennomex.multiplatform.ui.domain.map.Pill
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel
import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rennomex.core.ui.dpToPx
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.GoogleMaps
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.StoryOnMapCardWithMedia
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.UiStateMap
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import androidx.lifecycle.SavedStateHandle
import androidx.compose.material3.rememberStandardBottomSheetState
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Stores titleContent as a composable lambda value, so every use of titleLambda refers to one
 * instance instead of creating a new lambda; the next three values follow the same pattern.
 */
private val titleLambda = @Composable { titleContent() }

private val backIconLambda = @Composable { backIconContent() }

private val searchIconLambda = @Composable { searchIconContent() }

private val mapScreenLambda = @Composable { mapScreenContent() }

@Composable
private fun titleContent() {
  // The family holds only the 800-weight face, so the FontWeight(800) below resolves to that
  // single font.
  val family = FontFamily(Font(R.font.universal_sans_800))
  Text(
      text = "Map",
      color = MaterialTheme.colorScheme.onSurface,
      fontSize = 22.sp,
      fontWeight = FontWeight(800),
      fontFamily = family,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
  )
}

@Composable
private fun backIconContent() {
  Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Composable
private fun searchIconContent() {
  Icon(
      painter = painterResource(id = R.drawable.ic_search),
      contentDescription = "Localized description",
      tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Composable
private fun mapScreenContent() {
  // The view model is constructed inline with an empty SavedStateHandle, and every callback is a
  // no-op, so this renders the screen without any navigation or search handling.
  MapScreen(
      onBackPressed = ::noOpFirstAction,
      onSearchPressed = ::noOpSecondAction,
      onPillClicked = ::noOpPillAction,
      onMapLoaded = ::noOpThirdAction,
      viewModel = MapViewModel(SavedStateHandle()),
  )
}

private fun noOpFirstAction() {
  // No-op
}

private fun noOpSecondAction() {
  // No-op
}

private fun noOpThirdAction() {
  // No-op
}

/**
 * Takes a Pill only to match the (Pill) -> Unit type of onPillClicked and ignores it.
 */
private fun noOpPillAction(it: Pill) {
  // No-op
}

/**
 * environment and actions are optional: when actions is null, the three card callbacks do nothing;
 * when environment is null, the map gets no image loader and the graphics check runs with a null
 * helper.
 */
@Composable
fun MapScreen(
  onBackPressed: () -> Unit,
  onSearchPressed: () -> Unit,
  onPillClicked: (Pill) -> Unit,
  onMapLoaded: () -> Unit,
  viewModel: MapViewModel,
  environment: MultiplatformEnvironment? = null,
  actions: StoryActions? = null,
) {

  // These State objects are read through .value inside the sheet and body lambdas, so only the
  // parts that read them recompose when the view model emits.
  val uiState = viewModel.uiState.collectAsState()
  val pillsState = viewModel.pillsState.collectAsState()
  // Expanding the sheet is a suspend call, and click and map callbacks cannot suspend, so they
  // launch it in this composition-bound scope.
  val scope = rememberCoroutineScope()
  val density = LocalDensity.current

  // Material3 only accepts Hidden as a starting value when skipHiddenState is false, so both
  // arguments must change together.
  val sheetState: BottomSheetScaffoldState =
    rememberBottomSheetScaffoldState(
      bottomSheetState =
        rememberStandardBottomSheetState(initialValue = SheetValue.Hidden, skipHiddenState = false),
    )

  // Every sheet branch uses the same 182.dp height, so switching between loading, empty, error and
  // content keeps the sheet the same size.
  BottomSheetScaffold(
    sheetContent = {
      when (val value = uiState.value) {
        is UiStateMap.Loading -> {
          LoadingScreen(
            modifier =
              Modifier.height(182.dp)
                .background(MaterialTheme.colorScheme.inverseSurface)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.inverseOnSurface,
          )
        }
        is UiStateMap.Empty -> {
          EmptyScreen(
            modifier =
              Modifier.height(182.dp)
                .background(MaterialTheme.colorScheme.inverseSurface)
                .fillMaxWidth(),
            painter = painterResource(value.placeholder),
            text = stringResource(value.text),
            color = MaterialTheme.colorScheme.inverseOnSurface,
          )
        }
        is UiStateMap.Error -> {
          // Placeholder image, message and retry label are all resources carried by the Error
          // value itself.
          ErrorScreen(
            modifier =
              Modifier.height(182.dp)
                .background(MaterialTheme.colorScheme.inverseSurface)
                .fillMaxWidth(),
            painter = painterResource(value.placeholder),
            text = stringResource(value.text),
            retryText = stringResource(value.subtext),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            onRetry = {},
          )
        }
        is UiStateMap.Content -> {
          // The scaffold's sheet container is transparent, so this animated color is the only fill
          // behind the pager: inverseSurface while collapsed, fading to transparent once the sheet
          // reaches Expanded.
          val color =
            animateColorAsState(
              if (sheetState.bottomSheetState.currentValue != SheetValue.Expanded) {
                MaterialTheme.colorScheme.inverseSurface
              } else {
                Color.Transparent
              },
              label = "",
            )
          // pageCount is a lambda, so the pager reads the current story list size instead of a
          // count captured when the state was remembered.
          val state =
            rememberPagerState(
              pageCount = { value.stories.size },
              initialPage = 0,
              initialPageOffsetFraction = 0F,
            )
          // Swiping is enabled only for two or more stories. The 16.dp side padding and 6.dp
          // spacing let the edges of neighbouring cards show. The plural form is chosen by
          // sourceCount, which is also the format argument: a count of 1 selects the singular
          // string and 5 the plural filled with 5.
          HorizontalPager(
            state = state,
            modifier = Modifier.background(color.value).height(182.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            pageSpacing = 6.dp,
            userScrollEnabled = value.stories.size > 1,
          ) { pageIndex ->
            value.stories[pageIndex].let { story ->
              StoryOnMapCardWithMedia(
                story,
                environment = environment,
                sourceId = story.sourceId,
                eventTitle = story.title,
                postCountLabel =
                  pluralStringResource(
                    R.plurals.coverage_sources,
                    story.sourceCount,
                    story.sourceCount,
                  ),
                onStoryClick = { actions?.selectStory(it) },
                onGraphicRevealed = { actions?.enableGraphics(it) },
                onMenuClick = { actions?.showBottomMenuDialog(it) },
              )
            }
          }
        }
      }
    },
    scaffoldState = sheetState,
    sheetPeekHeight = BottomSheetDefaults.SheetPeekHeight,
    sheetContainerColor = Color.Transparent,
    sheetShadowElevation = 0.dp,
    sheetDragHandle = {
      if (sheetState.bottomSheetState.currentValue != SheetValue.Expanded) {
        // The handle disappears once the sheet is Expanded. Its height equals sheetPeekHeight, so
        // in the partially expanded state this strip is exactly what is visible, and tapping it
        // expands the sheet.
        Column(
          modifier =
            Modifier.height(BottomSheetDefaults.SheetPeekHeight)
              .background(MaterialTheme.colorScheme.inverseSurface)
              .fillMaxWidth()
              .clickable { scope.launch { sheetState.bottomSheetState.expand() } },
          verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // FontWeight(680) matches the 680-weight font resource that is the family's only face.
            Text(
              text = "Explore",
              style =
                TextStyle(
                  color = MaterialTheme.colorScheme.inverseOnSurface,
                  fontSize = 14.sp,
                  fontWeight = FontWeight(680),
                  fontFamily = FontFamily(Font(com.rennomex.explore.gms.R.font.universal_sans_680)),
                  textAlign = TextAlign.Center,
                ),
            )
            // ContentScale.None draws the arrow at its intrinsic size inside the 24.dp box, tinted
            // to match the label.
            Image(
              painter = painterResource(com.rennomex.explore.gms.R.drawable.ic_arrow),
              contentDescription = "image description",
              modifier = Modifier.padding(1.dp).width(24.dp).height(24.dp),
              contentScale = ContentScale.None,
              colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.inverseOnSurface),
            )
          }
          Text(
            text = "Select a pin to view the news story",
            style =
              TextStyle(
                color = MaterialTheme.colorScheme.inverseOnSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(com.rennomex.explore.gms.R.font.universal_sans_480)),
                textAlign = TextAlign.Center,
              ),
          )
        }
      }
    },
    topBar = {
      Box {
        // The title slot is empty. searchSpecialState is collected inside the actions lambda, so a
        // change to that flag recomposes only the search action and not the whole top bar.
        CenterAlignedTopAppBar(
          title = {},
          navigationIcon = {
            IconButton(
              onClick = { onBackPressed() },
              modifier = Modifier.padding(start = 5.dp).size(30.dp),
              colors =
                IconButtonDefaults.iconButtonColors(
                  containerColor = MaterialTheme.colorScheme.surfaceVariant,
                ),
            ) {
              Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                modifier = Modifier.size(16.dp),
              )
            }
          },
          actions = {
            val searchTaken = viewModel.searchSpecialState.collectAsState()
            SearchOnMapIcon(isSearchOn = searchTaken.value, clickAction = onSearchPressed)
          },
          colors =
            TopAppBarDefaults.topAppBarColors(
              containerColor = MaterialTheme.colorScheme.background,
              scrolledContainerColor = MaterialTheme.colorScheme.background,
              titleContentColor = MaterialTheme.colorScheme.onBackground,
            ),
        )
        // Aligned to the bottom of the Box, the line sits along the lower edge of the app bar. The
        // 12.dp top padding only adds empty space above the 1.dp line within its own bounds.
        HorizontalDivider(
          modifier = Modifier.padding(top = 12.dp).height(1.dp).align(Alignment.BottomCenter),
          color = MaterialTheme.colorScheme.outlineVariant,
        )
      }
    },
    containerColor = MaterialTheme.colorScheme.background,
  ) { padding ->
    Box(contentAlignment = Alignment.TopStart) {
      // Delegated with by, so these values are read directly and each read subscribes the map to
      // its flow.
      val cameraPositionState by viewModel.cameraPositionState.collectAsState()
      val selectedStoryId by viewModel.selectedStoryId.collectAsState()
      val isLocationPermissionGranted by viewModel.locationPermissionGranted.collectAsState()
      // Outside the Content state the list is empty, so the map shows no story markers while
      // loading, empty or failed.
      val stories = (uiState.value as? UiStateMap.Content)?.stories.orEmpty()
      // The graphics flag is false unless selectedStoryId matches a story in the current list;
      // otherwise that story's own check decides. Selecting a pin updates the view model and
      // expands the sheet so its card pager becomes visible. A user camera move asks for stories
      // in the new bounds, which feeds back into uiState and so into both the markers and the
      // sheet.
      GoogleMaps(
        modifier = Modifier.fillMaxSize(),
        cameraPosition = cameraPositionState,
        stories = stories,
        selectedStoryId = selectedStoryId,
        isGraphicsEnabled =
          stories.find { it.id == selectedStoryId }?.isGraphicsEnabled(environment?.contentGraphicsHelper) ?: false,
        imageLoader = environment?.imageLoader,
        isLocationPermissionGranted = isLocationPermissionGranted,
        onMapClick = {},
        onStorySelected = {
          viewModel.selectStory(it)
          scope.launch { sheetState.bottomSheetState.expand() }
        },
        checkLocationPermission = { viewModel.refreshLocationPermission() },
        onCameraUpdated = viewModel::saveCameraPosition,
        onCameraMovedByUser = { bounds ->
          viewModel.loadStoriesForMapBounds(bounds)
        },
      )
      // The pill row is only composed when pillsState holds a collection. It is declared after the
      // map in the same Box, so it draws on top of it.
      pillsState.value?.let { pillsCollection ->
        val listState = rememberLazyListState()
        // Keyed on listState, so the snapping provider is rebuilt only if the list state changes,
        // and flings settle with a pill aligned.
        val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
        val flingBehaviour = rememberSnapFlingBehavior(snapLayoutInfoProvider)
        // Bring the selected pill into view whenever the pills change
        LaunchedEffect(pillsCollection) {
          // indexOfFirst returns -1 when no pill is selected or the list is empty, and then
          // neither branch scrolls. The effect restarts whenever a different collection arrives.
          // If the first pill is selected, the row scrolls to it with an 8dp negative offset. For
          // any later pill, for example index 3, the row scrolls item 3 to the start and then
          // shifts it 36dp right, converted by dpToPx, so part of the pill before it stays
          // visible.
          val selectedPillIndex = pillsCollection.pills.indexOfFirst { pill -> pill.isSelected }
          if (selectedPillIndex == 0 && pillsCollection.pills.isNotEmpty()) {
            listState.animateScrollToItem(0, -8.dpToPx())
          } else if (selectedPillIndex > 0) {
            listState.animateScrollToItem(selectedPillIndex, -36.dpToPx())
          }
        }
        LazyRow(
          modifier = Modifier.padding(top = 16.dp).fillMaxWidth().align(Alignment.TopCenter),
          state = listState,
          horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
          verticalAlignment = Alignment.CenterVertically,
          flingBehavior = flingBehaviour,
        ) {
          // Only the first and last items get 14.dp outer padding, which insets the row's ends. A
          // single pill is both first and last, so it gets both sides. Padding is applied before
          // clickable, so the padded margin does not respond to taps.
          itemsIndexed(
            items = pillsCollection.pills,
            itemContent = { index, item ->
              Box(
                modifier =
                  Modifier.padding(
                      start = if (index == 0) 14.dp else 0.dp,
                      end = if (index == pillsCollection.pills.size - 1) 14.dp else 0.dp,
                    )
                    .clickable { onPillClicked(item) },
              ) {
                MapPill(item)
              }
            },
          )
        }
      }
    }
  }
}

/**
 * The Box's 10.dp end padding shrinks its content area to the 30.dp button, so a TopEnd child sits
 * on the button's top-right corner.
 */
@Composable
fun SearchOnMapIcon(isSearchOn: Boolean, clickAction: () -> Unit) {
  Box(modifier = Modifier.wrapContentHeight().padding(end = 10.dp)) {
    IconButton(
      onClick = { clickAction() },
      modifier = Modifier.size(30.dp),
      colors =
        IconButtonDefaults.iconButtonColors(
          containerColor = MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
      Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "Search",
        modifier = Modifier.size(16.dp),
      )
    }
    // Drawn after the button, so the dot overlays it rather than being covered.
    if (isSearchOn) {
      // Small indicator dot in the corner of the search button
      Box(
        modifier =
          Modifier.size(6.dp)
            .clip(CircleShape)
            .background(md_theme_ground_brand_yellow)
            .align(Alignment.TopEnd),
      )
    }
  }
}

/**
 * Two previews render the search icon with its indicator dot, once in day mode and once in night
 * mode.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(backgroundColor = 0, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun MapScreenPreview() {
  GroundKmpAppTheme {
    SearchOnMapIcon(isSearchOn = true, clickAction = {})
  }
}
