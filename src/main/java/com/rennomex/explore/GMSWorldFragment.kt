/*
 * Shows map stories in two lists: a horizontal row of place pills and a vertical list of stories
 * below, both fed by LiveData from the view model. After injection in onAttach, onViewCreated
 * builds the view model and adapters, wires the observers to the view's lifecycle, then loads the
 * top stories and selects the first pill. Choosing a pill reloads the stories through the view
 * model. Every story, article, interest and search tap goes through navigationActions, which picks
 * the home or discover set of navigation ids from the current destination. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.rennomex.explore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.EventMapAdapter
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.interactor.EventInteractor
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.eventlist.open.openArticle
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.explore.dagger.InjectorForGMSMap
import com.rennomex.explore.decoration.MapNewsItemDecoration
import com.rennomex.explore.gms.R
import com.rennomex.explore.gms.databinding.GmsFragmentWorldBinding
import com.rennomex.explore.model.GMSMapViewModelFactory
import com.rennomex.explore.model.GMSWorldViewModel
import com.rennomex.explore.pils.adapter.EventListPillsAdapter
import com.rennomex.explore.preferences.MapPreferences
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.actions.PillsInterface
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toEventCLickParameters
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.eventlist.extensions.toSimpleEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.storage.EventCategoryStorage
import vc.ucic.subviews.BaseFragment
import com.rennomex.multiplatform.ui.domain.map.Pill

/**
 * The explore screen of the home and discover tabs while the newer map screen is off: the place
 * pills (Top, the user's location, the followed places), the stories of the chosen place in the
 * sheet below, and the title bar's close and search. Its view model pages the stories of the map
 * feeds as GMSComposeWorldFragment's does.
 */
class GMSWorldFragment : BaseFragment(), PillsInterface, EventCollectionActions, StoryActions {

    /**
     * The injected fields are filled by InjectorForGMSMap in onAttach, so none of them can be read
     * before the fragment is attached.
     */
    @Inject
    lateinit var eventCategoryStorage: EventCategoryStorage

    @Inject
    lateinit var viewModelFactory: GMSMapViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var mEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var mapPreferences: MapPreferences

    @Inject
    lateinit var storyPropertiesManager: StoryPropertiesManager

    @Inject
    lateinit var betaMembership: BetaMembership

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * span.
     */
    private var _binding: GmsFragmentWorldBinding? = null
    private val binding get() = _binding!!

    /**
     * All three are first set in onViewCreated, so the click callbacks below rely on the view
     * having been created.
     */
    private lateinit var viewModel: GMSWorldViewModel
    private lateinit var pillsAdapter: EventListPillsAdapter
    private lateinit var storiesAdapter: EventMapAdapter

    override val firebaseScreen: String
        get() = "Map"

    override fun getLayoutResource(): Int = R.layout.gms_fragment_world

    /**
     * Injection runs right after super.onAttach, ahead of onCreateView and onViewCreated, which
     * use the factory and environments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectorForGMSMap.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GmsFragmentWorldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model and its loaded data outlive a rebuilt
        // view.
        viewModel = ViewModelProvider(this, viewModelFactory)[GMSWorldViewModel::class.java]

        // Close goes through the back dispatcher, so any registered back callbacks run just as
        // they would for a system back.
        binding.mapClose.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.mapSearch.setOnClickListener { openMapSearch() }

        pillsAdapter = EventListPillsAdapter(requireContext(), this, multiplatformLogger)
        binding.recyclerPillsView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerPillsView.adapter = pillsAdapter

        // The fragment passes itself for both listener arguments, so the story cards' taps come
        // back to the overrides below.
        storiesAdapter = EventMapAdapter("", mEnvironment, this, this, "Map", "Map")
        binding.bottomLayout.recyclerEventsView.layoutManager = LinearLayoutManager(requireContext())
        // 8 dp is converted to pixels for the spacing between story cards.
        binding.bottomLayout.recyclerEventsView.addItemDecoration(MapNewsItemDecoration(ScreenHelper.dpToPx(8)))
        binding.bottomLayout.recyclerEventsView.adapter = storiesAdapter

        // All observers use viewLifecycleOwner, so they stop at onDestroyView and never touch the
        // cleared binding.
        viewModel.pillsData.observe(viewLifecycleOwner) { collection ->
            pillsAdapter.setPills(collection.pills, collection.selectedPill)
        }
        // A new events value replaces the whole list, while eventData below updates a single story
        // in place.
        viewModel.eventsData.observe(viewLifecycleOwner) { storiesAdapter.setEvents(it.events) }
        viewModel.eventData.observe(viewLifecycleOwner) { storiesAdapter.updateEvent(it) }
        viewModel.placeData.observe(viewLifecycleOwner) { binding.mapTitle.text = it.name }
        // The flag only toggles the visibility of the progress bar.
        viewModel.progressData.observe(viewLifecycleOwner) { shown ->
            if (shown) binding.progressBar.visible() else binding.progressBar.gone()
        }
        // The placeholder's content and its visibility arrive separately; this one sets only the
        // image and the texts.
        viewModel.emptyPlaceholderData.observe(viewLifecycleOwner) { empty ->
            binding.bottomLayout.emptyWorldImageView.setImageResource(empty.imageId)
            binding.bottomLayout.emptyWorldTextView.setText(empty.titleId)
            binding.bottomLayout.emptyWorldDescription.setText(empty.descriptionId)
        }
        viewModel.emptyData.observe(viewLifecycleOwner) { empty ->
            if (empty) binding.bottomLayout.emptyWorldView.visible() else binding.bottomLayout.emptyWorldView.gone()
        }

        // The top stories are requested first, then the pill at index 0 is marked as selected.
        viewModel.loadTopPlaces()
        viewModel.updatePills(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Top reloads the world's stories, any other pill the stories of its place. */
    override fun selectedPill(pill: Pill) {
        // Only the id is compared: a pill with TOP_PILL's id reloads the world list, and any other
        // id loads the stories of that pill's place.
        if (pill.id == TOP_PILL) viewModel.loadTopPlaces() else viewModel.loadPlaces(pill)
    }

    /**
     * Returns four action ids in a fixed order: event, interest, source, then map search. The
     * callers destructure by position, so that order must hold. Any destination other than the
     * discover explore screen, including a missing activity or navigation controller, gives the
     * home set.
     */
    private fun navigationActions(): IntArray =
        if (activity?.findNavigationController(R.id.navHostFragment)?.currentDestination?.id == R.id.screen_discover_explore) {
            intArrayOf(R.id.action_discover_to_event, R.id.action_discover_to_interest, R.id.action_discover_to_source, R.id.action_discover_to_map_search)
        } else {
            intArrayOf(R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source, R.id.action_home_to_map_search)
        }

    private fun openMapSearch() {
        // All four ids are used: the map search action navigates, and the other three go along in
        // the bundle so the search screen can navigate onward within the same graph.
        val (event, interest, source, mapSearch) = navigationActions()
        // If the activity or its navigation controller is missing, the call chain yields null and
        // no navigation happens.
        activity?.findNavigationController(R.id.navHostFragment)?.navigateSafe(
            mapSearch,
            bundleOf("event_navigation_id" to event, "interest_navigation_id" to interest, "source_navigation_id" to source),
        )
    }

    /**
     * Each read builds a new interactor. Its property lookup runs in the fragment's lifecycle
     * scope and is cancelled when the fragment is destroyed.
     */
    override val interactor: EventInteractor
        get() = object : EventInteractor {
            override fun getEventProperties(eventId: String, listener: InteractorListener) {
                lifecycle.coroutineScope.launch {
                    StoryPropertiesCollector(this@GMSWorldFragment, eventId, listener).collectStoryProperties()
                }
            }
        }

    /**
     * The impression is recorded before the fragment navigates to the story.
     */
    override fun selectEvent(clickParameters: StoryTrackingClickParameters) {
        viewModel.impressionEvent(clickParameters.eventId)
        val (event, interest, source) = navigationActions()
        openEvent(event, interest, source, requireActivity(), environment, clickParameters)
    }

    /**
     * StoryActions taps are turned into tracking parameters and go through the same path as
     * EventCollectionActions taps.
     */
    override fun selectStory(parameters: StoryClickParameters) = selectEvent(parameters.toEventCLickParameters())

    override fun selectArticle(clickParameters: ArticleClickParameters) {
        val (event, interest, source) = navigationActions()
        // The helpers take the navigation ids in different orders; here source comes first, so
        // keep each call's order when editing.
        openArticle(source, event, interest, requireActivity(), environment, clickParameters)
    }

    override fun openArticle(parameters: ArticleClickParameters) = selectArticle(parameters)

    override fun selectInterest(clickParameters: InterestTrackingClickParameters) {
        val (event, interest, source) = navigationActions()
        openInterest(interest, event, source, requireActivity(), environment, clickParameters)
    }

    /**
     * Interest taps are always tracked with "Map" as the entry point.
     */
    override fun openInterest(parameters: InterestClickParameters) =
        selectInterest(InterestTrackingClickParameters(parameters.interestId, "Map", parameters.interestName))

    /**
     * The completion callbacks are empty, so the outcome of a save or unsave is not handled here.
     */
    override fun saveForLater(eventId: String) = viewModel.saveForLater(eventId) {}

    override fun unsaveForLater(eventId: String) = viewModel.unsaveForLater(eventId) {}

    override fun enableGraphics(storyId: String) = viewModel.enableGraphics(storyId)

    override fun showBottomDialog(simpleEvent: SimpleEvent) {
        // The sheet gets the environment and the story properties manager as its interactor. It is
        // shown on childFragmentManager, so it belongs to this fragment.
        EventBottomSheetFragment.newInstance(simpleEvent, "Map").apply {
            env = environment
            interactor = storyPropertiesManager
        }.show(childFragmentManager, BOTTOM_TAG)
    }

    override fun showBottomMenuDialog(story: Story) = showBottomDialog(story.toSimpleEvent())

    override fun showLess(event: SimpleEvent) = navigation.openLessLikeThisDialog(this, event.id)

    override fun reportIssue(event: SimpleEvent) = navigation.openGroundReportDialog(requireContext(), event.id)

    /**
     * TOP_PILL must match the id the view model gives the Top pill; BOTTOM_TAG is the tag of the
     * bottom sheet.
     */
    private companion object {
        const val TOP_PILL = "map_top"
        const val BOTTOM_TAG = "bottom_tag"
    }
}
