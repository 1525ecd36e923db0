/*
 * A bottom sheet for choosing source filters in one filter category, the one whose `filterOder`
 * matches the sheet's own. It also shows how many sources the current choices leave. `newInstance`
 * sets the listener, sort, category, selection, filter groups and sources straight on the
 * instance. `onViewCreated` wires a `FiltersAdapter` whose callbacks change `selectedFilters` and
 * call `formContentList`, which rebuilds the list items, recounts the sources and relabels the
 * bottom button. Confirming hands sort and filters to the listener; upgrade paths ask the parent
 * fragment or activity to subscribe for a tier, then dismiss.
 */
package com.rennomex.event.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.event.FiltersAdapter
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.SortActions
import com.rennomex.event.databinding.FragmentSourceFilterBottomSheetBinding
import com.rennomex.event.model.StoryFilterItem
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.utils.containsAny
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.multiplatform.ui.domain.story.StorySourceFilter
import com.rennomex.multiplatform.ui.extensions.getBiasFilters
import com.rennomex.multiplatform.ui.extensions.getFactualityFilters
import com.rennomex.multiplatform.ui.extensions.getFilterOder
import com.rennomex.multiplatform.ui.extensions.getLocalityFilters
import com.rennomex.multiplatform.ui.extensions.getOwnershipFilters
import com.rennomex.multiplatform.ui.extensions.getPaywallFilters
import com.rennomex.multiplatform.ui.extensions.applyBiasFilters
import com.rennomex.multiplatform.ui.extensions.applyFactualityFilters
import com.rennomex.multiplatform.ui.extensions.applyLocalityFilters
import com.rennomex.multiplatform.ui.extensions.applyOwnershipFilters
import com.rennomex.multiplatform.ui.extensions.applyPaywallFilters
import com.rennomex.multiplatform.ui.extensions.filterSourcesBySort
import com.rennomex.multiplatform.ui.extensions.toFilterOder
import timber.log.Timber
import vc.ucic.utils.SnackbarUtils

class SourceFiltersBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`; reading `binding` outside that
     * window throws `IllegalStateException` from `checkNotNull`.
     */
    private var _binding: FragmentSourceFilterBottomSheetBinding? = null
    private val binding: FragmentSourceFilterBottomSheetBinding
        get() = checkNotNull(_binding)
    /**
     * Assigned in `onViewCreated`, so `formContentList` and every adapter callback must run after
     * it.
     */
    private lateinit var adapter: FiltersAdapter

    private var eventId: String? = null
    /**
     * Receives the confirmed sort and filters; the upgrade paths look up their listener through
     * `getSortActionListener` instead.
     */
    private var sortSelectionListener: SortActions? = null
    private var selectedSort: SortOder = SortOder.SUGGESTED
    /**
     * Picks which groups of `availableFilters` the sheet shows. If no group has this value, the
     * list is empty and the button still offers results.
     */
    private var filterOder: FilterOder = FilterOder.UNKNOWN
    private var selectedFilters: MutableList<FilteringOptions> = mutableListOf()
    private var availableFilters: List<StorySourceFilter> = emptyList()
    private var sources: List<Source> = emptyList()

    companion object {
        @JvmStatic
        fun newInstance(
            eventId: String,
            listener: SortActions,
            selectedSort: SortOder,
            filterOder: FilterOder,
            selectedFilters: List<FilteringOptions>,
            availableFilters: List<StorySourceFilter>,
            sources: List<Source>
        ) = SourceFiltersBottomSheetFragment().apply {
            this.eventId = eventId
            sortSelectionListener = listener
            this.selectedSort = selectedSort
            this.filterOder = filterOder
            // Copied into a mutable list so selection changes stay local until the user confirms.
            this.selectedFilters = selectedFilters.toMutableList()
            this.availableFilters = availableFilters
            this.sources = sources
        }
    }

    /**
     * Clears only the options of groups in the current category, keeping selections made in other
     * categories. `removeAll` drops every entry equal to one of those options.
     */
    private fun resetFiltersForCurrentOrder() {
        val filtersToReset =
            availableFilters
                .filter { it.filterOder == filterOder }
                .flatMap { it.filterOptions }
        selectedFilters.removeAll(filtersToReset)
        formContentList()
    }

    /**
     * The cast holds because `onCreateDialog` installs this as the show listener on the dialog
     * from `super`, which `BottomSheetDialogFragment` builds as a `BottomSheetDialog`.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onShowResultsClicked(view: View) {
        // Passes the fragment's own mutable list, not a copy.
        sortSelectionListener?.changeSourcesSortAndFilters(selectedSort, selectedFilters)
        dismissAllowingStateLoss()
    }

    private fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    /**
     * Used by the bottom button when the current group is locked; the tier comes from that group.
     */
    private fun onUpgradeClicked(filter: StorySourceFilter, view: View) {
        getSortActionListener().subscribeForFilter(
            tier = filter.tier
        )
        dismissAllowingStateLoss()
    }

    /**
     * Used by the adapter's subscribe callback, which supplies the tier id itself.
     */
    private fun subscribeForTierAndDismiss(tierId: String) {
        getSortActionListener().subscribeForFilter(
            tier = tierId
        )
        dismissAllowingStateLoss()
    }

    /**
     * Called after every selection change: rebuilds the items, counts sources, then relabels and
     * rewires the bottom button.
     */
    private fun formContentList() {
        adapter.setItems(formItemsList(selectedSort, selectedFilters, availableFilters))
        // The count applies selections from all five categories plus the sort, so it matches what
        // confirming would show.
        val sources = getSources(selectedSort, selectedFilters, true, true, true, true, true)
        // Only the first matching group decides the button: no group or an available group shows
        // results; an unavailable group shows upgrade.
        val filter = availableFilters.firstOrNull { it.filterOder == filterOder }
        if (filter == null || filter.available) {
            with(binding) {
                dialogClose.text = getString(R.string.show_results, sources.size.toString())
                dialogClose.setOnClickListener { onShowResultsClicked(it) }
            }
        } else {
            with(binding) {
                dialogClose.text = getString(R.string.upgrade)
                dialogClose.setOnClickListener { onUpgradeClicked(filter, it) }
            }
        }
    }

    /**
     * Builds one `StoryFilterItem` per group of the current category. Each group's presence map
     * comes from sources narrowed by the other categories' selections, but not its own. The
     * positional flags are bias, locality, factuality, paywall; ownership is left at its default
     * `false`. For `BIAS`, the flags `(false, true, true, true)` apply locality, factuality and
     * paywall. A bias option then stays marked present whenever some source matches it under those
     * constraints. Already choosing one bias value does not grey out the others.
     */
    private fun formItemsList(
            selectedSort: SortOder,
            selectedFilters: List<FilteringOptions>,
            availableFilters: List<StorySourceFilter>,
        ): List<Any> {
        val items = mutableListOf<Any>()
        availableFilters
            .filter { it.filterOder == filterOder }
            .forEachIndexed { index, filter ->
                when (filter.filterOder) {
                    FilterOder.ORIGINAL -> {
                        val setOfSources =
                            getSources(selectedSort, selectedFilters, true, true, true, true)
                        val presenceMap = getPresenceMap(setOfSources, filter.filterOptions)
                        // `index == 0` flags the first group in the list.
                        items.add(StoryFilterItem(selectedFilters, filter, presenceMap, index == 0))
                    }
                    FilterOder.BIAS -> {
                        val setOfSources =
                            getSources(selectedSort, selectedFilters, false, true, true, true)
                        val presenceMap = getPresenceMap(setOfSources, filter.filterOptions)
                        items.add(StoryFilterItem(selectedFilters, filter, presenceMap, index == 0))
                    }
                    FilterOder.COUNTRY -> {
                        val setOfSources =
                            getSources(selectedSort, selectedFilters, true, true, true, true)
                        val presenceMap = getPresenceMap(setOfSources, filter.filterOptions)
                        items.add(StoryFilterItem(selectedFilters, filter, presenceMap, index == 0))
                    }
                    FilterOder.FACTUALITY -> {
                        val setOfSources =
                            getSources(selectedSort, selectedFilters, true, true, false, true)
                        val presenceMap = getPresenceMap(setOfSources, filter.filterOptions)
                        items.add(StoryFilterItem(selectedFilters, filter, presenceMap, index == 0))
                    }
                    FilterOder.PAYWALL -> {
                        val setOfSources =
                            getSources(selectedSort, selectedFilters, true, true, true, false)
                        val presenceMap = getPresenceMap(setOfSources, filter.filterOptions)
                        items.add(StoryFilterItem(selectedFilters, filter, presenceMap, index == 0))
                    }
                    FilterOder.LOCATION -> {
                        val setOfSources =
                            getSources(selectedSort, selectedFilters, true, false, true, true)
                        val presenceMap = getPresenceMap(setOfSources, filter.filterOptions)
                        items.add(StoryFilterItem(selectedFilters, filter, presenceMap, index == 0))
                    }
                    FilterOder.OWNERSHIP -> {
                        val setOfSources =
                            getSources(selectedSort, selectedFilters, true, true, true, true)
                        val presenceMap = getPresenceMap(setOfSources, filter.filterOptions)
                        items.add(StoryFilterItem(selectedFilters, filter, presenceMap, index == 0))
                    }
                    else -> {
                        // Other categories add no item, so the list can end up empty.
                        Timber.d("No filtering")
                    }
                }
            }
        return items
    }

    // For each option name: whether any of the given sources matches that option
    private fun getPresenceMap(
        sourcesAfterFilterApply: List<Source>,
        filterOptions: List<FilteringOptions>
    ): Map<String, Boolean> {
        // Keyed by option name, so two options with the same name share one entry and the later
        // one wins.
        val presenceMap = mutableMapOf<String, Boolean>()
        filterOptions.forEach { filterItem ->
            presenceMap[filterItem.name] = if (sourcesAfterFilterApply.isEmpty()) {
                false
            } else {
                // An unrecognised `field` counts as absent. The paywall test is inverted: the
                // option is present when some source's `payWall` is not in its values.
                sourcesAfterFilterApply.any { source ->
                    when (filterItem.field) {
                        "bias" -> filterItem.values.contains(source.biasList.biasRating)
                        "placeTier" -> filterItem.values.contains(source.locationLabel)
                        "factuality" -> filterItem.values.contains(source.factuality)
                        "paywall" -> !filterItem.values.contains(source.payWall)
                        "ownership" -> filterItem.values.containsAny(source.ownership.map { it.category })
                        else -> false
                    }
                }
            }
        }
        return presenceMap
    }

    /**
     * Prefers the parent fragment. If neither it nor the activity implements `SortActions`, the
     * cast throws `ClassCastException`.
     */
    private fun getSortActionListener(): SortActions {
        return parentFragment as? SortActions ?: requireActivity() as SortActions
    }

    /**
     * Starts from the sheet's `sources` and applies each category only when the selection yields
     * values for it and its flag is `true`. All flags default to `false`. Categories apply in the
     * order bias, locality, factuality, paywall, ownership. The sort filter runs last and only
     * when `getFilterOder` returns something non-empty. With no selections and an empty sort
     * result, the full list comes back unchanged.
     */
    private fun getSources(
        selectedSort: SortOder,
        selectedFilters: List<FilteringOptions>,
        applyBias: Boolean = false,
        applyLocality: Boolean = false,
        applyFactuality: Boolean = false,
        applyPaywall: Boolean = false,
        applyOwnership: Boolean = false
    ): List<Source> {
        val sort = getFilterOder(selectedSort)
        val bias = getBiasFilters(selectedFilters.toFilterOder())
        val locality = getLocalityFilters(selectedFilters.toFilterOder())
        val factuality = getFactualityFilters(selectedFilters.toFilterOder())
        val paywall = getPaywallFilters(selectedFilters.toFilterOder())
        val ownership = getOwnershipFilters(selectedFilters.toFilterOder())
        var result = sources
        if (bias.isNotEmpty() && applyBias) {
            result = result.applyBiasFilters(bias)
        }
        if (locality.isNotEmpty() && applyLocality) {
            result = result.applyLocalityFilters(locality)
        }
        if (factuality.isNotEmpty() && applyFactuality) {
            result = result.applyFactualityFilters(factuality)
        }
        if (paywall.isNotEmpty() && applyPaywall) {
            result = result.applyPaywallFilters(paywall)
        }
        if (ownership.isNotEmpty() && applyOwnership) {
            result = result.applyOwnershipFilters(ownership)
        }
        return if (sort.isNotEmpty()) {
            result.filterSourcesBySort(sort)
        } else {
            result
        }
    }

    private fun notifySelectionNotAwailable(selected: FilteringOptions) {
        // Paywall options get their own message; other fields name the option in the text.
        SnackbarUtils.make(
            binding.root,
            if (selected.field == "paywall") {
                getString(R.string.no_paywall_sources_available)
            } else {
                getString(R.string.no_sources_available, selected.name)
            }
        ).show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Must be requested before the dialog's content is shown, which is why it runs here
            // rather than in `onViewCreated`.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (this is BottomSheetDialog) {
                val bottomSheetDialog = this
                val window = bottomSheetDialog.window
                window?.let {
                    // The nav bar takes the interface background colour so it blends with the
                    // sheet.
                    it.navigationBarColor = ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )

                    // Copies the activity's light or dark nav-bar icon setting onto the dialog
                    // window so the icons keep the same contrast.
                    WindowCompat.getInsetsController(it, it.decorView)
                        .apply {
                            isAppearanceLightNavigationBars =
                                WindowCompat.getInsetsController(
                                    requireActivity().window,
                                    requireActivity().window.decorView
                                ).isAppearanceLightNavigationBars
                        }
                }
            }

            // Opens the sheet fully expanded instead of at its collapsed peek height.
            setOnShowListener {
                expandBottomSheet(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to `container`; the dialog fragment machinery places the returned root.
        _binding = FragmentSourceFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogBottomSpace.applyEdgeToEdgePaddingOnBCV()
        // Every selection callback ends in `formContentList`; `onClose` and `onSubscribeFilter`
        // dismiss the sheet.
        adapter = FiltersAdapter(
            onSelectionFilter = ::onFilterSelected,
            onRemovalFilter = ::onFilterDeselected,
            onNotification = ::onFilterUnavailable,
            onSubscribeFilter = ::subscribeForTierAndDismiss,
            onClose = ::dismissSheet,
            onClear = ::resetFiltersForCurrentOrder
        )
        binding.dialogSortList.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogSortList.adapter = adapter
        // First render, after the adapter is attached to the list.
        formContentList()
    }

    private fun onFilterDeselected(options: FilteringOptions) {
        // `remove` drops only the first equal entry in `selectedFilters`.
        selectedFilters.remove(options)
        formContentList()
    }

    private fun onFilterSelected(options: FilteringOptions) {
        // Appends without checking whether an equal option is already selected.
        selectedFilters.add(options)
        formContentList()
    }

    private fun onFilterUnavailable(options: FilteringOptions) {
        // Only shows a snackbar; the selection and list stay unchanged.
        notifySelectionNotAwailable(options)
    }

}
