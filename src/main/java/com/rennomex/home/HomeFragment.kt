/*
 * Shows the home screen as a TabLayout over a ViewPager2 whose pages come from HomePagerAdapter,
 * one page per bucket from HomeViewModel.sectionsData. When a non-empty bucket list arrives, the
 * observer rebuilds the tabs and pages if the list changed or no tabs exist, then opens the page
 * at selectedPosition and marks its tab as selected. The tab listener and the page callback keep
 * the tab strip and pager in step. They also recolour titles, clear the highlight dots stored in
 * preferences, tell a MainActions activity whether to show editions, and log analytics. Both
 * listeners are detached before each rebuild and in onPause, and attached again afterwards. A
 * separate observer on the activity-scoped subscription status scrolls the tab strip back to its
 * start when the status changes.
 */
package com.rennomex.home

import android.content.Context
import kotlinx.collections.immutable.toImmutableMap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.home.R
import com.rennomex.home.adapter.HomePagerAdapter
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.databinding.FragmentHomeBinding
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.domain.HomeTabs
import com.rennomex.home.viewmodel.HomeViewModel
import com.rennomex.home.viewmodel.HomeViewModelFactory
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.data.structures.SectionType
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment

class HomeFragment : BaseFragment() {


    /**
     * Non-null only between onCreateView and onDestroyView; binding's !! throws outside that
     * window.
     */
    private var _binding: FragmentHomeBinding? = null

    private val binding get() = _binding!!

    /**
     * Requested section from the "tab" argument, falling back to "top" when the key is absent; it
     * stays null when there are no arguments, and is passed to getSections.
     */
    private var page: String? = null

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory
    private lateinit var homeModel: HomeViewModel

    private lateinit var subscriptionViewModel: SubscriptionViewModel

    /**
     * Buckets the tabs and pages were last built from, lasting longer than the view; index i is
     * tab i and page i, and onTabSelected reads it by tab.position.
     */
    private val currentBuckets = ArrayList<HomeTab>()
    private lateinit var adapter: HomePagerAdapter

    /**
     * Both listeners are created in onViewCreated, which runs before onResume and onPause use
     * them.
     */
    private lateinit var pageChangeListener: OnPageChangeCallback
    private lateinit var tabSelectionListener: OnTabSelectedListener

    /**
     * Last subscription status seen, restored from the "status" entry of saved state so a change
     * can be detected across recreation.
     */
    private var oldStatus: SubscriptionStatus? = null

    override val firebaseScreen: String get() = ""

    override fun getLayoutResource(): Int = R.layout.fragment_home

    /**
     * Builds a tab's custom view unattached. For BLINDSPOT or EXTRA, the yellow dot shows unless
     * the stored flag is false and the bucket is not highlighted. The flag defaults to true, so
     * the dot shows until the tab is first selected; after that only highlight brings it back.
     * Titles start in the unselected colour, and the caller recolours the selected one.
     */
    private fun getTabView(tabLayout: TabLayout, homeTab: HomeTab): View {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_layout, tabLayout, false)
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!

        when (homeTab.type) {
            SectionType.BLINDSPOT -> {
                if (!preferences.getBooleanValue(BLINDSPOT_HIGHLIGHT, true) && !homeTab.highlight) {
                    icon.gone()
                } else {
                    icon.setImageResource(R.drawable.brand_yellow_circle)
                }
            }
            SectionType.EXTRA -> {
                if (!preferences.getBooleanValue(EXTRA_HIGHLIGHT, true) && !homeTab.highlight) {
                    icon.gone()
                } else {
                    icon.setImageResource(R.drawable.brand_yellow_circle)
                }
            }
            else -> {}
        }
        title.text = homeTab.name.capitalize()

        title.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText)
        )
        return view
    }

    /**
     * True only when the list is non-null and equal element by element to bucketCollection; a null
     * list gives false.
     */
    private fun sameBuckets(
        bucketCollection: MutableList<HomeTab>,
        currentBuckets: MutableList<HomeTab>?
    ) = currentBuckets?.let {
        return@let it == bucketCollection
    } == true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so viewModelFactory is set before onViewCreated builds the view
        // models.
        InjectorForHome.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle Home onCreateView()")
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Lifecycle Home onDestroyView()")
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        Timber.d("Lifecycle Home onPause()")
        // Editions are hidden, and both listeners detached, while the fragment is not resumed.
        if (requireActivity() is MainActions) {
            (requireActivity() as MainActions).showHideEditions(false)
        }
        binding.homeViewpager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.homeTabs.removeOnTabSelectedListener(tabSelectionListener)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Lifecycle Home onResume()")
        // Listeners are attached only once tabs exist. Each one is removed first so a callback is
        // never registered twice.
        if (currentBuckets.isNotEmpty()) {
            binding.homeViewpager.unregisterOnPageChangeCallback(pageChangeListener)
            binding.homeTabs.removeOnTabSelectedListener(tabSelectionListener)
            binding.homeViewpager.registerOnPageChangeCallback(pageChangeListener)
            binding.homeTabs.addOnTabSelectedListener(tabSelectionListener)
        }
        // Asks for a fresh status, which is delivered to the subscriptionStatusUpdateLiveData
        // observer.
        subscriptionViewModel.getSubscriptionStatusUpdate()

        // After 100 ms the tab matching the pager's current page is recoloured and selected.
        // runCatching swallows the exception thrown if the view, and so the binding, is gone by
        // then.
        view?.postDelayed({
            kotlin.runCatching {
                val tab: TabLayout.Tab? = binding.homeTabs.getTabAt(binding.homeViewpager.currentItem)
                tab?.let {
                    it.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                    it.select()
                    if (requireActivity() is MainActions) {
                        (requireActivity() as MainActions).showHideEditions(isResumed && it.tag == SectionType.TOP)
                    }
                }
            }
        }, 100)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that onViewCreated reads back.
        outState.putString("status", oldStatus?.status)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Lifecycle Home onViewCreated()")
        page = arguments?.getString("tab", "top")
        oldStatus = savedInstanceState?.getString("status")?.let { SubscriptionStatus.fromString(it) }
        // The home model is scoped to this fragment. The subscription model is scoped to the
        // activity, so other fragments of that activity share its instance.
        homeModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        subscriptionViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionViewModel::class.java)

        adapter = HomePagerAdapter(this)
        tabSelectionListener = object : OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.title)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.title)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.title)
                        ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                // Selecting BLINDSPOT or EXTRA hides its dot and stores false, so getTabView
                // leaves the dot off on later rebuilds.
                if (tab.tag == SectionType.BLINDSPOT) {
                    tab.customView?.findViewById<ImageView>(R.id.icon)?.gone()
                    preferences.setBooleanValue(BLINDSPOT_HIGHLIGHT, false)
                }
                if (tab.tag == SectionType.EXTRA) {
                    tab.customView?.findViewById<ImageView>(R.id.icon)?.gone()
                    preferences.setBooleanValue(EXTRA_HIGHLIGHT, false)
                }
                // Editions are shown only for the TOP tab while resumed.
                if (requireActivity() is MainActions) {
                    (requireActivity() as MainActions).showHideEditions(tab.tag == SectionType.TOP && isResumed)
                }
                // Jumps without animation; the page callback then selects this same tab again.
                binding.homeViewpager.setCurrentItem(tab.position, false)
                // Relies on tabs and currentBuckets being built together in the observer, so
                // positions line up.
                homeModel.setActiveBucket(currentBuckets[tab.position])
                val properties = HashMap<String, Any?>()
                properties["Section"] = "News"
                // The analytics item is the tab's title text, or an empty string when the tab has
                // no custom view.
                properties["Item"] = tab.customView?.findViewById<TextView>(R.id.title)?.text ?: ""
                multiplatformLogger.logAmplitudeEvent("Browse-TopBar", properties.toImmutableMap())
            }
        }

        pageChangeListener = object : OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                Timber.d("Blindspot Page scroll state changed")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {
                Timber.d("Blindspot Page scrolled")
            }

            override fun onPageSelected(position: Int) {
                // With two or more pages, the tab at the page's index is selected. With one page
                // or none, index 1 is asked for; getTabAt returns null for an index out of range,
                // so nothing happens.
                val value = if (adapter.itemCount <= 1) 1 else position

                binding.homeTabs.getTabAt(value)?.let {
                    it.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                    it.select()
                }
            }
        }
        binding.homeViewpager.adapter = adapter
        // Swiping is off, so pages change only through tab selection or setCurrentItem.
        binding.homeViewpager.isUserInputEnabled = false
        homeModel.sectionsData.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    // An empty bucket list is ignored and the current tabs stay as they are.
                    if (!it.buckets.isEmpty()) {
                        // Listeners are detached so that removeAllTabs, addTab and select do not
                        // fire onTabSelected during the rebuild. That would log, write preferences
                        // and index currentBuckets mid-rebuild.
                        binding.homeViewpager.unregisterOnPageChangeCallback(pageChangeListener)
                        binding.homeTabs.removeOnTabSelectedListener(tabSelectionListener)

                        val tabCollection = it.buckets.toMutableList()
                        // A rebuild happens when the buckets differ or no tabs exist. For example,
                        // after the view is recreated, currentBuckets may still equal the new list
                        // while tabCount is 0, so the tabs are rebuilt anyway.
                        if ((!sameBuckets(tabCollection, currentBuckets)) || (binding.homeTabs.tabCount == 0)) {
                            currentBuckets.clear()
                            for (bucket in it.buckets) {
                                currentBuckets.add(bucket.copy())
                            }
                            binding.homeTabs.removeAllTabs()
                            for ((i, bucket) in currentBuckets.withIndex()) {
                                binding.homeTabs.addTab(
                                    binding.homeTabs.newTab().setText(
                                        bucket.name
                                    )
                                )
                                // The custom view replaces the default tab content. The tag holds
                                // the SectionType that the listeners and the editions check
                                // compare against.
                                binding.homeTabs.getTabAt(i)?.customView =
                                    getTabView(
                                        binding.homeTabs,
                                        bucket
                                    )
                                binding.homeTabs.getTabAt(i)?.tag = bucket.type
                            }
                            // The adapter receives the same list instance, and
                            // notifyDataSetChanged makes the pager rebind every page.
                            adapter.setBuckets(currentBuckets)
                            adapter.notifyDataSetChanged()
                        }
                        // Opens the chosen page, resets every title to the unselected colour, then
                        // colours and selects the chosen tab. The listeners are still detached, so
                        // none of this is logged.
                        binding.homeViewpager.setCurrentItem(it.selectedPosition, false)
                        for (i in currentBuckets.indices) {
                            val tab: TabLayout.Tab? = binding.homeTabs.getTabAt(i)
                            tab?.customView?.findViewById<TextView>(R.id.title)?.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.interfaceUnselectedText
                                )
                            )
                        }

                        val tab: TabLayout.Tab? = binding.homeTabs.getTabAt(it.selectedPosition)
                        tab?.let { tabData ->
                            tabData.customView?.findViewById<TextView>(R.id.title)?.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.textColor
                                )
                            )
                            tabData.select()
                        }
                        if (requireActivity() is MainActions) {
                            (requireActivity() as MainActions).showHideEditions(isResumed && binding.homeTabs.getTabAt(it.selectedPosition)?.tag == SectionType.TOP)
                        }
                        // The listeners are attached again only once tabs, pages and selection
                        // agree.
                        binding.homeViewpager.registerOnPageChangeCallback(pageChangeListener)
                        binding.homeTabs.addOnTabSelectedListener(tabSelectionListener)
                    }
                }
            }
        )
        subscriptionViewModel.subscriptionStatusUpdateLiveData.observe(
            viewLifecycleOwner,
            Observer {
                Timber.d("Old status $oldStatus and new status $it")
                // The first status after a fresh start, when oldStatus is null, is only recorded.
                // A later, different status moves the tab strip's scroll and indicator to tab 0
                // without selecting that tab or changing the page.
                if (oldStatus != null && oldStatus != it && binding.homeTabs.getTabAt(0) != null) {
                    binding.homeTabs.setScrollPosition(0, 0f, true)
                }
                oldStatus = it
            }
        )
        // Starts loading; the result comes back through the sectionsData observer.
        homeModel.getSections(page)
    }

    companion object {

        /**
         * Preference keys for the dot flags: getTabView reads them and onTabSelected sets them to
         * false.
         */
        private const val BLINDSPOT_HIGHLIGHT = "blindspot_indicator"
        private const val EXTRA_HIGHLIGHT = "in_focus_indicator"
        private const val SUBSCRIPTION_STATUS = "status"
    }
}
