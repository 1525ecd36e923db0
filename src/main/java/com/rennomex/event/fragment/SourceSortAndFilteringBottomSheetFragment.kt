/*
 * Shows a bottom sheet where the user picks one sort order and any number of filter options for an
 * event's sources, and previews how many sources that choice keeps. Starting state comes from
 * newInstance, which writes straight into the fields; after recreation onViewCreated reads it back
 * from the saved bundle, and onResume fetches the available sorts and filters again through the
 * view model. Adding, removing or clearing filters, a new sort, or new available options each
 * rebuild the whole adapter list and the count through formContentList. On confirm the choice goes
 * to the parent fragment, or else the activity, as SortActions.
 */
package com.rennomex.event.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.divider.SublistDividerItemDecoration
import com.rennomex.event.R
import com.rennomex.event.adapter.SortAndFiltersAdapter
import com.rennomex.event.adapter.listener.SortActions
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.event.databinding.FragmentSourceSortFilterBottomSheetBinding
import com.rennomex.event.model.StoryFilterItem
import com.rennomex.event.model.StorySortItem
import com.rennomex.event.viewmodel.EventViewModelFactory
import com.rennomex.event.viewmodel.SourceFilteringViewModel
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import com.rennomex.multiplatform.ui.extensions.applyBiasFilters
import com.rennomex.multiplatform.ui.extensions.applyFactualityFilters
import com.rennomex.multiplatform.ui.extensions.applyLocalityFilters
import com.rennomex.multiplatform.ui.extensions.applyPaywallFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.getBiasFilters
import com.rennomex.multiplatform.ui.extensions.getFactualityFilters
import com.rennomex.multiplatform.ui.extensions.getFilterOder
import com.rennomex.multiplatform.ui.extensions.getLocalityFilters
import com.rennomex.multiplatform.ui.extensions.getPaywallFilters
import com.rennomex.multiplatform.ui.extensions.toFilterOder
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.utils.ToastUtils

class SourceSortAndFilteringBottomSheetFragment : BottomSheetDialogFragment(), SortActions {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws on the !!.
     */
    private var _binding: FragmentSourceSortFilterBottomSheetBinding? = null
    /**
     * Assigned in onViewCreated, so formContentList must not run before then.
     */
    private lateinit var adapter: SortAndFiltersAdapter

    /**
     * Full, unfiltered source list from which every count and presence map is computed; it is
     * saved and restored across recreation.
     */
    private var sources: List<Source> = emptyList()
    /**
     * Set by newInstance and replaced on each view model emission. These lists are not put in the
     * saved bundle, so after recreation they stay empty until the fetch started in onResume
     * delivers.
     */
    private var availableSorts: List<StorySourceSort> = emptyList()
    private var availableFilters: List<StorySourceFilter> = emptyList()

    private val binding get() = _binding!!
    /**
     * Set by newInstance or restored in onViewCreated; onSaveInstanceState reads all three, so
     * they must be set before state is saved.
     */
    private lateinit var eventId: String
    private lateinit var selectedSort: SortOder
    /**
     * A copy made in newInstance, so adding, removing and clearing here do not touch the caller's
     * list.
     */
    private lateinit var selectedFilters: MutableList<FilteringOptions>
    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: EventViewModelFactory

    private lateinit var viewModel: SourceFilteringViewModel


    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so environment and viewModelFactory are ready
        // before onViewCreated builds the view model.
        InjectorForEvent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            // The navigation bar takes the interface background colour, and its light-icons flag
            // is copied from the activity window so icon contrast matches the screen below.
            dialog.window?.let { window ->
                window.setNavigationBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )
                )
                val windowInsets =
                    WindowCompat.getInsetsController(window, window.decorView)
                windowInsets.isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView
                    ).isAppearanceLightNavigationBars
            }
        }
        // Forces the expanded state on show, so the sheet opens fully instead of at its peek
        // height.
        dialog.setOnShowListener { di: DialogInterface ->
            val behavior = (di as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSourceSortFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; results come back through the LiveData observers registered in
        // onViewCreated, which runs first.
        viewModel.fetchFiltersAndSorts(eventId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The sort is stored by ordinal and turned back into a SortOder by getFromOrdinal.
        outState.putInt(ARG_SORT, selectedSort.ordinal)
        outState.putString(ARG_EVENTID, eventId)
        // Both casts throw ClassCastException if the list's runtime class does not implement
        // Serializable.
        outState.putSerializable(ARG_FILTERS, selectedFilters as Serializable)
        outState.putSerializable(ARG_SOURCES, sources as Serializable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only runs on recreation. A missing eventId becomes an empty string, and missing or
        // mistyped lists become empty ArrayLists.
        savedInstanceState?.let { stateBundle ->
            eventId = stateBundle.getString(ARG_EVENTID, "")
            // An ordinal with no matching constant, for example 99 when SortOder has fewer values,
            // maps to SortOder.UNKNOWN.
            selectedSort = stateBundle.getInt(ARG_SORT).getFromOrdinal()
            selectedFilters = (stateBundle.getSerializable(ARG_FILTERS) as? MutableList<FilteringOptions> ?: ArrayList())
            sources = (stateBundle.getSerializable(ARG_SOURCES) as? List<Source> ?: ArrayList())
        }

        // Scoped to this fragment, so the same view model is returned across configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SourceFilteringViewModel::class.java)
        // The fragment itself is the lifecycle owner; each emission stores the new list and
        // rebuilds the content.
        viewModel.availableFiltersLiveData.observe(this, Observer(::onAvailableFiltersChanged))
        viewModel.availableSortsLiveData.observe(this, Observer(::onAvailableSortsChanged))

        // Callbacks are positional and must match the adapter's constructor order: open sort
        // sheet, add filter, remove filter, unavailable option, subscribe, dismiss, and a no-op.
        adapter = SortAndFiltersAdapter(
            ::showSortingSheet,
            ::onFilterAdded,
            ::onFilterRemoved,
            ::onSelectionUnavailable,
            ::onFilterSubscribe,
            ::dismissSheet,
            ::doNothing
        )

        // Confirm hands the choice to the host; the cancel button clears filters but keeps the
        // sort.
        binding.dialogClose.setOnClickListener(::onConfirmClicked)
        binding.dialogCancel.setOnClickListener(::onClearFilters)

        binding.dialogSortList.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogSortList.addItemDecoration(
            SublistDividerItemDecoration(
                requireContext(),
                R.drawable.line_divider,
                R.dimen.ui_margin_20dp
            )
        )
        binding.dialogSortList.adapter = adapter

        // Builds the list from the current fields right away, before the fetch in onResume
        // returns.
        formContentList()
    }
    /**
     * Both subscribe calls are forwarded to the host listener without any local change.
     */
    override fun subscribeForSort() {
        getSortActionListener().subscribeForSort()
    }

    override fun subscribeForFilter(tier: String) {
        getSortActionListener().subscribeForFilter(tier)
    }

    /**
     * Keeps the selected filters and rebuilds the list and count under the new sort.
     */
    override fun changeSourcesSort(sortOder: SortOder) {
        selectedSort = sortOder
        formContentList()
    }

    override fun changeSourcesSortAndFilters(sortOder: SortOder, filters: List<FilteringOptions>) {
    }

    /**
     * Stores the lists without rebuilding; they show on the next formContentList call.
     */
    fun updateStoryFiltersAndSorting(
        filters: List<StorySourceFilter>,
        sorts: List<StorySourceSort>
    ) {
        this.availableFilters = filters
        this.availableSorts = sorts
    }

    private fun onFilterAdded(selected: FilteringOptions) {
        // add allows duplicates, and remove below drops only the first equal entry.
        selectedFilters.add(selected)
        formContentList()
    }

    private fun onFilterRemoved(selected: FilteringOptions) {
        selectedFilters.remove(selected)
        formContentList()
    }

    private fun onSelectionUnavailable(selected: FilteringOptions) {
        // Shows a short toast naming the option; nothing is selected.
        notifySelectionNotAwailable(selected)
    }

    private fun onConfirmClicked(v: View) {
        // Passes the live mutable list itself. dismissAllowingStateLoss lets the sheet close even
        // after its state has been saved.
        getSortActionListener().changeSourcesSortAndFilters(selectedSort, selectedFilters)
        dismissAllowingStateLoss()
    }

    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * The sorting sheet is hosted in this fragment's child manager.
     */
    private fun getManager(): FragmentManager = childFragmentManager
    private fun getSortActionListener(): SortActions {
        // Uses the parent fragment if it implements SortActions; otherwise the activity cast
        // throws ClassCastException when the activity does not implement it.
        return parentFragment as? SortActions ?: requireActivity() as SortActions
    }

    /**
     * For each option, true if any source has a matching value in the field named by option.field.
     * For example, an option with field "paywall" and values [a, b] is true when some source's
     * payWall is a or b. Unknown fields and an empty source list give false, and options sharing a
     * name overwrite each other's entry.
     */
    private fun getPresenceMap(
        sourcesAfterFilterApply: List<Source>,
        filterOptions: List<FilteringOptions>
    ): Map<String, Boolean> {
        val filterMap = mutableMapOf<String, Boolean>()
        filterOptions.forEach {
            val hasFiltering = sourcesAfterFilterApply.any { source ->
                when (it.field) {
                    "paywall" ->
                        return@any it.values.contains(source.payWall)
                    "bias" ->
                        return@any it.values.contains(source.biasList.biasRating)
                    "placeTier" ->
                        return@any it.values.contains(source.locationLabel)
                    "factuality" ->
                        return@any it.values.contains(source.factuality)
                    else -> return@any false
                }
            }
            filterMap[it.name] = hasFiltering
        }
        return filterMap
    }

    private fun formItemsList(
        selectedSort: SortOder,
        selectedFilters: List<FilteringOptions>,
        availableSorts: List<StorySourceSort>,
        availableFilters: List<StorySourceFilter>
    ): List<Any> {
        val items: MutableList<Any> = ArrayList()
        // The sort row always comes first, followed by at most one row per supported filter group.
        items.add(StorySortItem(selectedSort, availableSorts))
        // Each filter group is checked against sources filtered by all other groups but itself
        availableFilters.onEachIndexed { index, filter ->
            when(filter.filterOder) {
                FilterOder.BIAS -> {
                    // For example, with a locality option selected, bias options are judged
                    // against the sources left after locality filtering, so picking one bias
                    // option never marks the other bias options as empty.
                    val presenceMap = getPresenceMap(
                        getSources(selectedSort, selectedFilters, applyBias = false, applyLocality = true, applyFactuality = true, applyPaywall = true),
                        filter.filterOptions
                    )
                    // index counts every available filter, including those skipped by the else
                    // branch, so only a supported group at position 0 gets the divider.
                    val addDivider = index == 0
                    items.add(StoryFilterItem(selectedFilters, filter, presenceMap, addDivider))
                }
                FilterOder.LOCATION -> {
                    val presenceMap = getPresenceMap(
                        getSources(selectedSort, selectedFilters, applyBias = true, applyLocality = false, applyFactuality = true, applyPaywall = true),
                        filter.filterOptions
                    )
                    val addDivider = index == 0
                    items.add(StoryFilterItem(selectedFilters, filter, presenceMap, addDivider))
                }
                FilterOder.FACTUALITY -> {
                    val presenceMap = getPresenceMap(
                        getSources(selectedSort, selectedFilters, applyBias = true, applyLocality = true, applyFactuality = false, applyPaywall = true),
                        filter.filterOptions
                    )
                    val addDivider = index == 0
                    items.add(StoryFilterItem(selectedFilters, filter, presenceMap, addDivider))
                }
                FilterOder.PAYWALL -> {
                    val presenceMap = getPresenceMap(
                        getSources(selectedSort, selectedFilters, applyBias = true, applyLocality = true, applyFactuality = true, applyPaywall = false),
                        filter.filterOptions
                    )
                    val addDivider = index == 0
                    items.add(StoryFilterItem(selectedFilters, filter, presenceMap, addDivider))
                }
                else -> {
                    // Filter groups of any other type add no row.
                    Timber.d("No filtering")
                }
            }
        }

        return items
    }

    /**
     * All flags default to false, so a bare call applies no filter groups, only the sort step.
     */
    private fun getSources(
        selectedSort: SortOder,
        selectedFilters: List<FilteringOptions>,
        applyBias: Boolean = false,
        applyLocality: Boolean = false,
        applyFactuality: Boolean = false,
        applyPaywall: Boolean = false
    ): List<Source> {
        // The sort is converted by getFilterOder, and the selections are split by group; a group
        // takes part only when its flag is set and it has selections.
        val storiesSort = getFilterOder(selectedSort)
        val filteringOptions = selectedFilters.toFilterOder()
        val filteringBias = getBiasFilters(filteringOptions)
        val filteringLocality = getLocalityFilters(filteringOptions)
        val filteringFactuality = getFactualityFilters(filteringOptions)
        val filteringPaywall = getPaywallFilters(filteringOptions)
        // Each applied step takes the previous result as input, so the chosen groups combine one
        // after another.
        var modifiableStories = sources
        if (filteringBias.isNotEmpty() && applyBias) {
            modifiableStories = modifiableStories.applyBiasFilters(filteringBias)
        }
        if (filteringLocality.isNotEmpty() && applyLocality) {
            modifiableStories = modifiableStories.applyLocalityFilters(filteringLocality)
        }
        if (filteringFactuality.isNotEmpty() && applyFactuality) {
            modifiableStories = modifiableStories.applyFactualityFilters(filteringFactuality)
        }
        if (filteringPaywall.isNotEmpty() && applyPaywall) {
            modifiableStories = modifiableStories.applyPaywallFilters(filteringPaywall)
        }
        // filterSourcesBySort runs last and only when getFilterOder gives a non-empty result.
        if (storiesSort.isNotEmpty()) {
            return modifiableStories.filterSourcesBySort(storiesSort)
        }
        return modifiableStories
    }

    private fun formContentList() {
        adapter.setItems(formItemsList(selectedSort, selectedFilters, availableSorts, availableFilters))
        // The button count applies all four groups, so it shows the size of the result that
        // confirming would produce.
        binding.dialogClose.text = getString(R.string.show_results, getSources(selectedSort, selectedFilters, applyBias = true, applyLocality = true, applyFactuality = true, applyPaywall = true).size.toString())
        // The clear button text is dimmed while no filter is selected.
        binding.dialogCancel.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedFilters.isNotEmpty()) {
                    R.color.textColor
                } else {
                    R.color.interfaceUnselectedText
                }
            )
        )
    }

    private fun notifySelectionNotAwailable(selected: FilteringOptions) {
        // Uses the application context, so the toast does not hold a reference to the activity.
        ToastUtils.showToast(
            requireActivity().applicationContext,
            getString(R.string.no_sources_available, selected.name),
            Toast.LENGTH_SHORT
        )
    }

    private fun onClearFilters(v: View) {
        // Only filters are cleared; the selected sort stays.
        selectedFilters.clear()
        formContentList()
    }

    private fun onFilterSubscribe(tier: String) {
        getSortActionListener().subscribeForFilter(tier)
    }

    private fun showSortingSheet() {
        // This fragment is passed in as the sorting sheet's listener, which makes
        // changeSourcesSort the route back here.
        val sortingSheet = SourceSortingBottomSheetFragment.newInstance(
            eventId,
            this@SourceSortAndFilteringBottomSheetFragment,
            selectedSort,
            availableSorts
        )
        sortingSheet.show(getManager(), sortingSheet.tag)
    }

    private fun onAvailableSortsChanged(availableSorts: List<StorySourceSort>) {
        this.availableSorts = availableSorts
        formContentList()
    }

    private fun onAvailableFiltersChanged(availableFilters: List<StorySourceFilter>) {
        this.availableFilters = availableFilters
        formContentList()
    }

    /**
     * Linear search over the constants by ordinal, falling back to UNKNOWN.
     */
    private fun Int.getFromOrdinal() = SortOder.values().find { it.ordinal == this } ?: SortOder.UNKNOWN

    /**
     * No-op supplied for the adapter's last callback.
     */
    private fun doNothing() {}

    companion object {

        /**
         * Keys for the saved-instance bundle only; newInstance passes no fragment arguments.
         */
        private const val ARG_SORT = "sort"
        private const val ARG_EVENTID = "eventid"
        private const val ARG_FILTERS = "filters"
        private const val ARG_SOURCES = "sources"

        @JvmStatic
        fun newInstance(
            eventId: String,
            currentSortOder: SortOder,
            currentFilters: List<FilteringOptions>,
            availableSorts: List<StorySourceSort>,
            availableFilters: List<StorySourceFilter>,
            sources: List<Source>
        ): SourceSortAndFilteringBottomSheetFragment {
            // Fields are written directly rather than through an arguments bundle, so after
            // recreation they come back only through onSaveInstanceState.
            val fragment = SourceSortAndFilteringBottomSheetFragment()
            fragment.eventId = eventId
            fragment.selectedSort = currentSortOder
            fragment.selectedFilters = currentFilters.toMutableList()
            fragment.availableSorts = availableSorts
            fragment.availableFilters = availableFilters
            fragment.sources = sources
            return fragment
        }
    }
}
