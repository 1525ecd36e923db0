/*
 * Shows a map of stories with a row of filter pills above it and a swipeable card carousel below
 * it, all driven by state flows from MapViewModel. MapScreen collects those flows and passes the
 * map, pill row and carousel to StoryMapLayout, with the top bar, snackbar host and dialogs around
 * them. Story selection goes both ways: a map marker tap or a settled user swipe calls
 * model.selectStory, and a new selectedStoryId scrolls the carousel to that story. The story menu
 * dialog is driven separately by MapStoryMenuViewModel's dialog state, and the location dialog by
 * the model's permission flags.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.GoogleMaps
import com.rennomex.multiplatform.ui.compose.MapStoryCardV1
import com.rennomex.multiplatform.ui.compose.StoryMapLayout
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogHost
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuV1DialogCompose
import com.rennomex.multiplatform.ui.compose.location.LocationPermissionDialogV1
import com.rennomex.multiplatform.ui.compose.map.MapEmptyStoriesCardV1
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.map.Pill
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.FeedStoryMenuDialogState
import com.rennomex.multiplatform.ui.viewmodel.MapStoryMenuViewModel
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateMap
import com.rennomex.multiplatform.ui.windowsizeclass.calculateWindowSizeClass
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_fire_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_search_v1
import obdebex.ground_multiplatform.generated.resources.map_nearby
import obdebex.ground_multiplatform.generated.resources.map_screen
import obdebex.ground_multiplatform.generated.resources.map_top_news
import obdebex.ground_multiplatform.generated.resources.search_location
import kotlinx.collections.immutable.persistentMapOf
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import kotlin.ranges.coerceAtLeast

/**
 * Fixed carousel height used for every state except Empty, which sizes to its own content.
 */
private val mapCarouselHeight: Dp = 128.dp
private val mapCarouselPadding: Dp = 16.dp

/**
 * Renders the bottom area for each UiStateMap case: a pager of story cards for Content, an empty
 * card for Empty, an error surface with a feedback action for Error, and a loading surface for
 * Loading. Content with an empty story list renders nothing inside the box.
 */
@Composable
internal fun MapCarousel(
    map: UiStateMap,
    selectedStoryId: String?,
    model: MapViewModel,
    environment: MultiplatformEnvironment?,
    logger: MultiplatformLogger?,
    onFeedbackSent: ((String, AuthUser) -> Unit)?,
    onStoryClick: (StoryClickParameters) -> Unit,
    onStoryIdClick: (String) -> Unit,
    onStoryMenuRequested: (Story) -> Unit,
    modifier: Modifier = Modifier,
) {
    val windowSizeClass = calculateWindowSizeClass()
    // A tablet device, or any window wider than the Compact width class, gets the capped tablet
    // page width.
    val isTabletCarousel =
        isDeviceTablet() ||
            windowSizeClass.widthSizeClass != WindowWidthSizeClass.Compact

    // Bottom padding and full width apply to every state; only the height depends on whether the
    // map is Empty.
    val carouselModifier =
        modifier
            .padding(bottom = mapCarouselPadding)
            .fillMaxWidth()
            .then(
                if (map is UiStateMap.Empty) {
                    Modifier
                } else {
                    Modifier.height(mapCarouselHeight)
                },
            )
            .testTag("map-carousel")

    BoxWithConstraints(modifier = carouselModifier) {
        // maxWidth is the box's measured width, so page width follows the real space the layout
        // gives the carousel.
        val pageWidth = calculateMapCarouselPageWidth(maxWidth, isTabletCarousel)

        when (map) {
            is UiStateMap.Content -> {
                if (map.stories.isNotEmpty()) {
                    // indexOfFirst returns -1 when selectedStoryId is null or absent, so
                    // coerceAtLeast(0) starts the pager on the first story instead. Keyed on the
                    // list only, so a new selection alone does not recompute it; the scroll effect
                    // below handles that.
                    val initialStoryIndex =
                        remember(map.stories) {
                            map.stories.indexOfFirst { it.id == selectedStoryId }.coerceAtLeast(0)
                        }
                    // pageCount is a lambda, so the pager reads the current list size and follows
                    // the list when it changes.
                    val pagerState =
                        rememberPagerState(
                            initialPage = initialStoryIndex,
                            pageCount = { map.stories.size },
                        )
                    // Set by a drag and cleared by each settled-page emission, so it marks whether
                    // the next settle came from the user rather than from animateScrollToPage. A
                    // new pager state starts it over as false.
                    var isUserScrollInteractionActive by remember(pagerState) { mutableStateOf(false) }
                    // The settle collector below runs for as long as its keys stay the same, so it
                    // reads the selection through this updated state to see the current id without
                    // restarting.
                    val latestSelectedStoryId by rememberUpdatedState(selectedStoryId)
                    val pagerInteractionSource = pagerState.interactionSource

                    // Tracks whether the current page change comes from a user drag.
                    LaunchedEffect(pagerInteractionSource) {
                        // Only DragInteraction.Start changes state here; clearing is left to the
                        // settle collector.
                        pagerState.interactionSource.interactions.collect { interaction ->
                            when (interaction) {
                                is DragInteraction.Start -> isUserScrollInteractionActive = true
                                // The flag stays set until the settle collector consumes it, so
                                // a fling that settles after the drag ends still counts.
                                is DragInteraction.Stop, is DragInteraction.Cancel -> Unit
                            }
                        }
                    }

                    // Scrolls the pager to the selected story whenever the selection or the list
                    // changes. An id not in the list, or a null one, leaves the pager where it is.
                    // After a user swipe has selected a story, the pager already sits on that page
                    // when this runs.
                    LaunchedEffect(selectedStoryId, map.stories) {
                        val idx = map.stories.indexOfFirst { it.id == selectedStoryId }
                        if (idx >= 0) {
                            pagerState.animateScrollToPage(idx)
                        }
                    }

                    // Reports user swipes to the model. snapshotFlow emits each time settledPage
                    // changes, and the helper turns that into a selection only when a drag came
                    // first.
                    LaunchedEffect(pagerState, map.stories) {
                        snapshotFlow { pagerState.settledPage }
                            .collect { settledPage ->
                                val settledStoryId = map.stories.getOrNull(settledPage)?.id
                                // Example: the user drags from story "a" to story "b" while "a" is
                                // selected; the flag is true and "b" differs, so "b" is returned
                                // and selected. If animateScrollToPage settles on "b" after "b"
                                // was selected, the flag is false and null is returned.
                                val settledStory =
                                    settledMapStorySelection(
                                        userScrollPending = isUserScrollInteractionActive,
                                        settledStoryId = settledStoryId,
                                        selectedStoryId = latestSelectedStoryId,
                                    )
                                // Cleared on every emission, including ones that select nothing,
                                // so one drag can trigger at most one selection.
                                isUserScrollInteractionActive = false
                                if (settledStory != null) {
                                    model.selectStory(settledStory)
                                }
                            }
                    }

                    // Swiping is disabled for a single story. Page keys are story ids, so ids must
                    // be unique in the list for the pager's keys to work.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(horizontal = 8.dp),
                        pageSize = PageSize.Fixed(pageWidth),
                        pageSpacing = 4.dp,
                        userScrollEnabled = map.stories.size > 1,
                        key = { index -> map.stories[index].id },
                        snapPosition = MapCarouselSnapPosition,
                    ) { page ->
                        val story = map.stories[page]
                        // A card's own story click first marks the story as selected in the model
                        // and then passes the parameters on.
                        MapStoryCardV1(
                            story = story,
                            environment = environment,
                            section = "Map",
                            entryPoint = "Map",
                            onStoryClick = { params ->
                                model.selectStory(params.eventId)
                                onStoryClick(params)
                            },
                            onStoryIdSelected = onStoryIdClick,
                            onStoryCardClick = onStoryMenuRequested,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }

            is UiStateMap.Empty -> {
                // Centered at the bottom with the same width as a story page, so the empty card
                // lines up with where cards would be.
                MapEmptyStoriesCardV1(
                    modifier = Modifier.width(pageWidth).align(Alignment.BottomCenter),
                )
            }

            is UiStateMap.Error -> {
                MapStateSurface {
                    // The trailing lambda sends feedback only when the environment has a signed-in
                    // user; with no user or no callback it does nothing.
                    ErrorScreen(
                        Modifier.fillMaxSize(),
                        painterResource(map.placeholder),
                        stringResource(map.text),
                        stringResource(map.subtext),
                        MaterialTheme.groundColors.typography_normal_text_normal_max,
                    ) {
                        environment?.appPreferences?.user?.let { authUser ->
                            onFeedbackSent?.invoke(map.configuration.feedbackEmail, authUser)
                        }
                    }
                }
            }

            UiStateMap.Loading -> {
                MapStateSurface(
                    content = { loadingScreenLambda() },
                )
            }
        }
    }
}

/**
 * Shared card-like container for the Error and Loading states: horizontal inset of 8dp, medium
 * shape, card background, filling the carousel box.
 */
@Composable
private fun MapStateSurface(
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier.padding(horizontal = 8.dp).fillMaxSize(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg,
        content = content,
    )
}

/**
 * Draws a horizontally scrolling row of selectable pills, deduplicated by id, and scrolls the
 * selected pill into view. Titles come from localized strings for the top-news and location pills
 * and from the pill's own text otherwise.
 */
@Composable
@Suppress("FunctionName")
internal fun MapPills(
    pills: List<Pill>,
    onPillSelected: (Pill) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // LazyRow keys below are pill ids and must be unique, so duplicates are collapsed first;
    // recomputed only when the pills list changes.
    val uniquePills = remember(pills) { uniqueMapPills(pills) }
    val topNewsTitle = stringResource(Res.string.map_top_news)
    val nearbyTitle = stringResource(Res.string.map_nearby)
    // Computed on the deduplicated list so the index matches the LazyRow item positions; -1 when
    // nothing is selected.
    val selectedPillIndex = uniquePills.indexOfFirst { it.isSelected }

    // Runs again each time the selected index changes, such as after a pill tap; with no selection
    // it leaves the scroll position alone.
    LaunchedEffect(selectedPillIndex) {
        if (selectedPillIndex >= 0) {
            listState.animateScrollToItem(selectedPillIndex)
        }
    }

    LazyRow(
        modifier =
            modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(36.dp)
                .testTag("map-pills"),
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        itemsIndexed(
            items = uniquePills,
            key = { _, pill -> pill.id },
        ) { _, pill ->
            val title =
                when {
                    // The id "map_top" wins over atLocation, so a pill with both shows the
                    // top-news title.
                    pill.id == "map_top" -> topNewsTitle
                    pill.atLocation -> nearbyTitle
                    else -> pill.text
                }
            // The same tokens as the local news location pills: a selected pill is filled, with
            // inverted text and a border of its own fill.
            val containerColor =
                if (pill.isSelected) {
                    MaterialTheme.groundColors.fills_normal_fill_normal_max
                } else {
                    MaterialTheme.groundColors.backgrounds_cards_card_normal_bg
                }
            val strokeColor =
                if (pill.isSelected) {
                    MaterialTheme.groundColors.fills_normal_fill_normal_max
                } else {
                    MaterialTheme.groundColors.strokes_opaque_stroke_min
                }
            val textColor =
                if (pill.isSelected) {
                    MaterialTheme.groundColors.typography_normal_invert_text_invert_max
                } else {
                    MaterialTheme.groundColors.typography_normal_text_normal_max
                }
            // Only the "map_top" pill gets the leading icon, tinted with the same color as its
            // text.
            val leadingIcon = pill.id == "map_top"

            Row(
                modifier =
                    Modifier
                        .clip(MaterialTheme.shapes.extraLarge)
                        .background(containerColor)
                        .border(1.dp, strokeColor, MaterialTheme.shapes.extraLarge)
                        .selectable(
                            selected = pill.isSelected,
                            role = Role.Button,
                            onClick = { onPillSelected(pill) },
                        )
                        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
                        .testTag("map-pill-${pill.id}"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (leadingIcon) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_m_utility_fire_v1),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = textColor,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = title,
                    color = textColor,
                    style = MaterialTheme.groundTypography.labelMd,
                )
            }
        }
    }
}

/**
 * Draws a 48dp bar below the status bar inset with a back button on the left, the centered title
 * and a search button on the right that can show a small badge dot. A divider runs under the row.
 */
@Composable
internal fun MapTopBar(
    title: String,
    showerSearchBadge: Boolean,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    val textColor = MaterialTheme.groundColors.typography_normal_text_normal_max

    // statusBarsPadding comes before height, so the 48dp applies to the content below the inset
    // and the bar grows by the inset's height.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding()
                .height(48.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f) lets the row take the height left after the divider.
        Row(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two side boxes both take weight(1f), so they get equal widths and the title
            // stays centered whatever the button sizes.
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.CenterStart)
                            .fillMaxHeight()
                            .width(48.dp)
                            .clickable(
                                role = Role.Button,
                                onClick = onBackClick,
                            ),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(Res.string.back),
                        modifier = Modifier.size(20.dp),
                        tint = textColor,
                    )
                }
            }
            Text(
                text = title,
                color = MaterialTheme.groundColors.typography_titles_titles_normal,
                maxLines = 1,
                style = MaterialTheme.groundTypography.sectionTitleSm,
            )
            Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                Box(
                    modifier =
                        Modifier
                            .align(Alignment.CenterEnd)
                            .fillMaxHeight()
                            .width(48.dp)
                            .clickable(
                                role = Role.Button,
                                onClick = onSearchClick,
                            ),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_m_utility_search_v1),
                        contentDescription = stringResource(Res.string.search_location),
                        modifier = Modifier.size(24.dp),
                        tint = textColor,
                    )
                    // The badge is drawn inside the 48dp search touch area, aligned to its top-end
                    // corner.
                    if (showerSearchBadge) {
                        Box(
                            modifier =
                                Modifier
                                    .padding(top = 4.dp)
                                    .size(6.dp)
                                    .clip(MaterialTheme.shapes.extraLarge)
                                    .background(md_theme_ground_brand_yellow)
                                    .align(Alignment.TopEnd),
                        )
                    }
                }
            }
        }
        HorizontalDivider(
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
        )
    }
}

/**
 * Entry screen for the map. It registers the permission service, starts the model once, collects
 * all model and menu flows, and builds the Scaffold with top bar, snackbar host and
 * StoryMapLayout. It then draws the location permission dialog and the story menu dialogs on top.
 * onEnableGraphics defaults to the model's enableGraphics and is what the carousel receives as its
 * story-id callback.
 */
@Composable
fun MapScreen(
    onSubscribe: () -> Unit,
    onSignIn: () -> Unit,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onFeedbackSent: ((String, AuthUser) -> Unit)? = null,
    onMapClick: () -> Unit,
    model: MapViewModel,
    environment: MultiplatformEnvironment? = null,
    logger: MultiplatformLogger? = null,
    onStoryClick: (StoryClickParameters) -> Unit,
    onShareStory: (Story) -> Unit,
    onStoryIdClick: (String) -> Unit,
    onManageInterests: () -> Unit,
    onInterestClick: (String) -> Unit,
    onOpenSettings: () -> Unit,
    storyMenuModel: MapStoryMenuViewModel = koinViewModel(),
    onEnableGraphics: (String) -> Unit = model::enableGraphics,
) {
    // Called on every composition, not just the first, whenever the model exposes a permission
    // service.
    model.permissionService?.Register()
    // Keyed on the model, so initialize runs once per model instance and runs again only if a
    // different model is passed.
    LaunchedEffect(model) {
        model.initialize()
    }
    val storyMenuDialogState by storyMenuModel.dialog.collectAsState()
    val snackBarMsg by storyMenuModel.snackBarMessage.collectAsState()
    val snackBarHostState = remember { SnackbarHostState() }
    val uiState by model.uiState.collectAsState()
    val pills by model.pillsState.collectAsState()
    val cameraPositionState by model.cameraPositionState.collectAsState()
    val selectedStoryId by model.selectedStoryId.collectAsState()
    val isSearchSpecial by model.searchSpecialState.collectAsState()
    val isLocationPermissionGranted by model.locationPermissionGranted.collectAsState()
    val isLocationPermissionDialogShown by model.showLocationPermissionDialog.collectAsState()

    // Content insets are all zero, so the top bar handles the status bar itself through
    // statusBarsPadding.
    Scaffold(
        topBar = {
            MapTopBar(
                title = stringResource(Res.string.map_screen),
                showerSearchBadge = isSearchSpecial,
                onBackClick = onBackClick,
                onSearchClick = {
                    logger?.logSimpleAmplitudeEvent("MapView-OpenSearchLocation")
                    onSearchClick()
                },
            )
        },
        snackbarHost = {
            GroundSnackbarHost(
                state = snackBarHostState,
                message = snackBarMsg,
                callback = storyMenuModel::snackbarMessageShown,
            )
        },
        containerColor = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { placeholder: PaddingValues ->
        val currentStories =
            when (val currentState = uiState) {
                is UiStateMap.Content -> currentState.stories

                else -> emptyList()
            }
        // Only Content states have stories; for any other state the list is empty, so
        // selectedStory is null and graphics stay off.
        val selectedStory = currentStories.find { it.id == selectedStoryId }
        val isGraphicsEnabled =
            selectedStory?.isGraphicsEnabled(environment?.contentGraphicsHelper) ?: false
        StoryMapLayout(
            modifier = Modifier.padding(placeholder).fillMaxSize(),
            mapContent = { mapModifier ->
                GoogleMaps(
                    mapModifier,
                    cameraPositionState,
                    currentStories,
                    selectedStoryId,
                    isGraphicsEnabled,
                    environment?.imageLoader,
                    isLocationPermissionGranted,
                    onMapClick,
                    { selectedId ->
                        // A tap on the already selected story opens it, any other tap selects it.
                        if (selectedId == selectedStoryId) {
                            // Looks the story up in the current list; if the id is no longer
                            // there, nothing opens.
                            currentStories.firstOrNull { it.id == selectedId }
                                ?.let { story -> onStoryClick(story.toStoryClickParameters()) }
                        } else {
                            model.selectStory(selectedId)
                        }
                    },
                    // The map's permission check, camera reports and user moves go to the view
                    // model's permission refresh, camera store and bounds load.
                    model::refreshLocationPermission,
                    model::saveCameraPosition,
                    model::loadStoriesForMapBounds,
                )
            },
            topContent = { pillsModifier ->
                pills?.let { collection ->
                    MapPills(
                        pills = collection.pills,
                        onPillSelected = { pill ->
                            logger?.logAmplitudeEvent(
                                "MapView-ToggleTopPill",
                                persistentMapOf("Item" to getMapPillTitle(pill)),
                            )
                            model.selectPill(pill)
                        },
                        modifier = pillsModifier,
                    )
                }
            },
            bottomContent = { carouselModifier ->
                MapCarousel(
                    map = uiState,
                    selectedStoryId = selectedStoryId,
                    model = model,
                    environment = environment,
                    logger = logger,
                    onFeedbackSent = onFeedbackSent,
                    onStoryClick = onStoryClick,
                    onStoryIdClick = onEnableGraphics,
                    onStoryMenuRequested = storyMenuModel::showStoryMenu,
                    modifier = carouselModifier,
                )
            },
        )
    }

    // Drawn after the Scaffold so the dialog appears above the map content.
    if (isLocationPermissionDialogShown) {
        LocationPermissionDialogV1(
            model::dismissLocationPermissionDialog,
            model::requestLocationPermission,
        )
    }

    // A StoryMenu state opens the menu dialog directly; every other state, including non-menu
    // states, goes to FeedStoryMenuDialogHost to decide what to show.
    when (val dialogState = storyMenuDialogState) {
        is FeedStoryMenuDialogState.StoryMenu ->
            FeedStoryMenuV1DialogCompose(
                dialogState.story,
                storyMenuModel::clearStoryMenu,
                storyMenuModel::showSubscriptionRequired,
                null,
                onShareStory,
                { story -> storyMenuModel.showLessLikeThis(story.id) },
                { properties ->
                    storyMenuModel.saveStory(dialogState.story.id, !properties.youFollow)
                },
                { story -> onStoryIdClick(story.id) },
            )

        else ->
            FeedStoryMenuDialogHost(
                onSubscribe,
                onSignIn,
                dialogState,
                storyMenuModel::clearDialogs,
                storyMenuModel::clearStoryMenu,
                storyMenuModel::showSubscriptionRequired,
                null,
                onShareStory,
                { _ -> },
                storyMenuModel::showLessLikeThis,
                storyMenuModel::saveStory,
                onStoryIdClick,
                storyMenuModel::toggleRemovalInterest,
                storyMenuModel::toggleAllRemovalInterests,
                storyMenuModel::saveInterestRemovalDialog,
                onManageInterests,
                onInterestClick,
                onRemovalDialogDismiss = onOpenSettings,
                showV1TopBar = true,
            )
    }
}

/**
 * Share of the available width that one phone page takes; the rest leaves room to see the next
 * card.
 */
private const val MAP_CAROUSEL_PAGE_WIDTH_RATIO = 0.920398f

/**
 * Works out one carousel page's width. Negative widths are treated as zero. Phones get the ratio
 * of the width; tablets get the same value capped at 370dp. Example: 400dp on a phone gives about
 * 368.2dp; 800dp on a tablet gives about 736.3dp, capped to 370dp.
 */
fun calculateMapCarouselPageWidth(
    availableWidth: Dp,
    isTablet: Boolean,
): Dp {
    val phoneWidth = availableWidth.coerceAtLeast(0.dp) * MAP_CAROUSEL_PAGE_WIDTH_RATIO
    return if (isTablet) {
        minOf(370.dp, phoneWidth)
    } else {
        phoneWidth
    }
}

// Returns the settled story id only after a user scroll that landed on a story other than the selected one.
fun settledMapStorySelection(
    userScrollPending: Boolean,
    settledStoryId: String?,
    selectedStoryId: String?,
): String? =
    settledStoryId?.takeIf {
        // Returns null when no drag is pending, the settled page has no story, or the settled
        // story is already selected, so callers select nothing in those cases.
        userScrollPending && it != selectedStoryId
    }

// Keeps one pill per id, preferring the selected one.
fun uniqueMapPills(
    pills: List<Pill>,
): List<Pill> =
    pills
        .groupBy(keySelector = { pill -> pill.id })
        .map { (_, duplicates) ->
            duplicates.firstOrNull { it.isSelected } ?: duplicates.first()
        }

/**
 * Fixed English titles for analytics, chosen by the same rules as the displayed title in MapPills:
 * "map_top" first, then atLocation, then the pill's text.
 */
private fun getMapPillTitle(
    pill: Pill,
): String =
    when {
        pill.id == "map_top" -> "Top News"
        pill.atLocation -> "Nearby"
        else -> pill.text
    }

/**
 * Builds click parameters with fixed "Map" section values, the story's id, sourceId and title,
 * false, "EvRoom", and the story's index under the key "FeedPosition".
 */
private fun Story.toStoryClickParameters(): StoryClickParameters =
    StoryClickParameters(
        "Map",
        "Map",
        id,
        sourceId,
        title,
        false,
        "EvRoom",
        mapOf("FeedPosition" to index),
    )
