package com.rennomex.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.home.adapter.HomePagerAdapter
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.databinding.FragmentForYouBinding
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.domain.HomeTabs
import com.rennomex.home.listener.ForYouListener
import com.rennomex.home.viewmodel.ForYouViewModel
import com.rennomex.home.viewmodel.HomeViewModelFactory
import timber.log.Timber
import vc.ucic.data.structures.SectionType
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf

/**
 * Displays a frame that contains pages. UX displays:
 *  - Section tabs (My Feed, local, topics following, etc.)
 *  - The currently active section in a view pager
 */
class ForYouFragment : BaseFragment(), ForYouListener {

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    /**
     * This is valid only between onCreateView and onDestroyView; any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentForYouBinding? = null

    private lateinit var homeModel: ForYouViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel

    private var oldStatus: SubscriptionStatus? = null

    private val currentBuckets = arrayListOf<HomeTab>()
    private var page: String? = null
    private lateinit var adapter: HomePagerAdapter


    private lateinit var pageChangeListener: OnPageChangeCallback
    private lateinit var tabSelectionListener: OnTabSelectedListener

    override val firebaseScreen: String get() = ""

    override fun getLayoutResource(): Int = R.layout.fragment_for_you

    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectorForHome.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Lifecycle Home onDestroyView()")
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("Lifecycle Home onCreateView()")
        _binding = FragmentForYouBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        Timber.d("Lifecycle Home onPause()")

        // All tab listeners are cleared, including any that TabLayout added internally, and the
        // pager callback is removed, so nothing fires while paused.
        binding.homeTabs.clearOnTabSelectedListeners()
        binding.homeViewpager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.homeTabs.removeOnTabSelectedListener(tabSelectionListener)
    }

    override fun onResume() {
        super.onResume()

        Timber.d("Lifecycle Home onResume()")

        // Listeners are attached here only once buckets exist; before the first emission
        // onTabsChanged attaches them. They are removed first so a second registration never
        // happens.
        if (currentBuckets.isNotEmpty()) {
            binding.homeViewpager.unregisterOnPageChangeCallback(pageChangeListener)
            binding.homeTabs.removeOnTabSelectedListener(tabSelectionListener)
            binding.homeViewpager.registerOnPageChangeCallback(pageChangeListener)
            binding.homeTabs.addOnTabSelectedListener(tabSelectionListener)
        }

        subscriptionViewModel.getSubscriptionStatusUpdate()

        // The 100 ms delay lets the pager settle after resume before its current item is turned
        // into a tab selection. The binding may already be gone by then, so any throw is ignored.
        view?.postDelayed({
            try {
                val tab: TabLayout.Tab = binding.homeTabs.getTabAt(binding.homeViewpager.currentItem) ?: return@postDelayed
                tab.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                tab.select()
                Timber.d("Selected tab ${tab.tag}")
            }
            catch (_: Throwable) {
                // Failures of the delayed tab refresh are ignored.
            }
        }, 100L)
    }

    /**
     * This returns true only for a non-null list whose elements are equal in the same order.
     */
    private fun sameBuckets(bucketCollection: List<HomeTab>, currentBuckets: MutableList<HomeTab>?): Boolean {
        return currentBuckets != null && currentBuckets == bucketCollection
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The status string is saved so that a recreated fragment can tell whether the
        // subscription changed while it was away.
        outState.putString(SUBSCRIPTION_STATUS, oldStatus?.status)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("Lifecycle Home onViewCreated()")

        // When the argument is missing, "top" is used. An explicit null stored under "tab" is
        // returned as null.
        page = arguments?.getString("tab", "top")

        if (savedInstanceState != null) {
            oldStatus = SubscriptionStatus.fromString(savedInstanceState.getString(SUBSCRIPTION_STATUS))
        }

        // ViewModel injection
        homeModel = ViewModelProvider(this, viewModelFactory).get(ForYouViewModel::class.java)
        // The subscription model is scoped to the activity, so its status is shared with other
        // screens. homeModel is scoped to this fragment.
        subscriptionViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SubscriptionViewModel::class.java)

        adapter = HomePagerAdapter(this)

        // homeTabSelectedListener
        tabSelectionListener = object : OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))

                if (tab.tag === SectionType.MY) {
                    tab.customView?.findViewById<ImageView>(R.id.icon)?.gone()
                    preferences.setBooleanValue(MY_FEED_HIGHLIGHT, false)
                }

                if (tab.tag === SectionType.TOPICS) {
                    tab.customView?.findViewById<ImageView>(R.id.icon)?.gone()
                    preferences.setBooleanValue(MY_TOPICS_HIGHLIGHT, false)
                }

                if (tab.tag === SectionType.LOCAL) {
                    tab.customView?.findViewById<ImageView>(R.id.icon)?.gone()
                    preferences.setBooleanValue(LOCAL_HIGHLIGHT, false)
                }
                binding.homeViewpager.setCurrentItem(tab.position, false)
                // Index into currentBuckets by tab position; this holds because tabs are rebuilt
                // one-to-one from currentBuckets in onTabsChanged, so tab i and bucket i always
                // match.
                homeModel.setActiveBucket(currentBuckets[tab.position])
                // Tabs without a custom title log an empty Item value.
                multiplatformLogger.logAmplitudeEvent("Browse-TopBar", persistentMapOf(Pair("Section", "News"), Pair("Item", tab.customView?.findViewById<TextView>(R.id.title)?.text ?: "")))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText))
            }
        }

        pageChangeListener = object : OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // If the adapter has at most one item, select the 2nd tab
                var adjustedPosition = position

                // With zero or one page the pager reports position 0, and the second tab is
                // selected instead. If that tab does not exist, the lookup returns null and
                // nothing is selected.
                if (adapter.getItemCount() <= 1) {
                    adjustedPosition = 1
                }

                val tab: TabLayout.Tab = binding.homeTabs.getTabAt(adjustedPosition) ?: return

                tab.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                tab.select()
                Timber.d("Selected tab ${tab.tag}")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, @Px positionOffsetPixels: Int) {
                Timber.d("Blindspot Page scrolled")
            }

            override fun onPageScrollStateChanged(state: Int) {
                Timber.d("Blindspot Page scroll state changed")
            }
        }

        binding.homeViewpager.setAdapter(adapter)
        // Swiping is turned off, so pages change only through tab selection or setCurrentItem.
        binding.homeViewpager.setUserInputEnabled(false)
        binding.homeViewpager.setOffscreenPageLimit(1)

        // Create Observers
        val sectionsData: LiveData<HomeTabs> = homeModel.sectionsData
        sectionsData.observe(viewLifecycleOwner) { tabs ->
            onTabsChanged(tabs)
        }

        val subscriptionStatusUpdateLiveData: LiveData<SubscriptionStatus> = subscriptionViewModel.subscriptionStatusUpdateLiveData
        subscriptionStatusUpdateLiveData.observe(viewLifecycleOwner) { status ->
            onSubscriptionStatusChanged(status)
        }

        homeModel.getSections(page)
    }

    private fun onSubscriptionStatusChanged(status: SubscriptionStatus?) {
        Timber.d("Old status $oldStatus and new status $status")
        // The identity check only resets the tab strip on a real change after a known previous
        // status. The first status seen, including one restored from saved state, is just
        // recorded.
        if (oldStatus != null && oldStatus !== status) {
            val tab: TabLayout.Tab? = binding.homeTabs.getTabAt(0)
            if (tab != null) {
                // Only the indicator scrolls to tab 0; the selected tab and the pager page do not
                // change.
                binding.homeTabs.setScrollPosition(0, 0.0f, true)
                Timber.d("Selected tab scroll ${tab.tag}")
            }
        }

        oldStatus = status
    }

    /**
     * Adding and removing topics both reload sections with "myfeed", which keeps that section
     * selected after the bucket list changes.
     */
    override fun addTopicsFragment() {
        homeModel.getSections("myfeed")
    }

    override fun removeTopicsFragment() {
        homeModel.getSections("myfeed")
    }

    private fun onTabsChanged(tabs: HomeTabs?) {
        // set Tabs after observing into sections list (currentBuckets list)
        if (tabs != null && tabs.buckets.isNotEmpty()) {
            // Both listeners are detached while tabs and pages are rebuilt and selected, so the
            // programmatic selection below does not re-enter onTabSelected or onPageSelected,
            // which would write preferences, log a browse event and reset the active bucket.
            binding.homeViewpager.unregisterOnPageChangeCallback(pageChangeListener)
            binding.homeTabs.removeOnTabSelectedListener(tabSelectionListener)
            val buckets = tabs.buckets

            // The tabs are rebuilt only when the bucket list differs by equality or when the tab
            // strip is empty, for example after the view is recreated while currentBuckets still
            // holds the old list.
            if(!sameBuckets(buckets, currentBuckets) || binding.homeTabs.tabCount == 0) {
                currentBuckets.clear()

                for (bucket in buckets) {
                    // Copies are stored so that later changes to the emitted HomeTabs objects
                    // cannot make sameBuckets compare a list against itself.
                    currentBuckets.add(bucket.copy())
                }

                binding.homeTabs.removeAllTabs()

                for (i in currentBuckets.indices) {
                    binding.homeTabs.addTab(binding.homeTabs.newTab().setText(currentBuckets[i].name))

                    // The custom view and tag are set after addTab, through getTabAt(i), so they
                    // reach the tab that now sits at index i; onTabSelected later compares the tag
                    // by identity with SectionType values.
                    binding.homeTabs.getTabAt(i)?.customView = getTabView(binding.homeTabs, currentBuckets[i])
                    binding.homeTabs.getTabAt(i)?.tag = currentBuckets[i].type
                }

                adapter.setBuckets(currentBuckets)
                adapter.notifyDataSetChanged()
            }

           binding.homeViewpager.setCurrentItem(tabs.selectedPosition, false)

            val tab: TabLayout.Tab? = binding.homeTabs.getTabAt(tabs.selectedPosition)
            if (tab != null) {
                tab.select()
                Timber.d("Selected tab ${tab.tag}")
            }

            // Listeners are attached again only after tabs exist, which keeps
            // currentBuckets[tab.position] in bounds when a tab event arrives.
            binding.homeViewpager.registerOnPageChangeCallback(pageChangeListener)
            binding.homeTabs.addOnTabSelectedListener(tabSelectionListener)
        }
    }

    //Add Custom Tab
    private fun getTabView(tabLayout: TabLayout, homeTab: HomeTab): View {
        val tabView: View = LayoutInflater.from(context).inflate(R.layout.tab_layout, tabLayout, false)
        val tabTextView = tabView.findViewById<TextView>(R.id.title)!!
        val icon = tabView.findViewById<ImageView>(R.id.icon)!!

        when (homeTab.type) {
            SectionType.MY -> icon.gone()

            SectionType.TOPICS -> {
                // The highlight dot is shown until the user first selects this tab; onTabSelected
                // then stores false.
                if (preferences.getBooleanValue(MY_TOPICS_HIGHLIGHT, true)) {
                    icon.setImageResource(R.drawable.brand_yellow_circle)
                } else {
                    icon.gone()
                }
            }
            SectionType.LOCAL -> {
                if (preferences.getBooleanValue(LOCAL_HIGHLIGHT, true)) {
                    icon.setImageResource(R.drawable.brand_yellow_circle)
                } else {
                    icon.gone()
                }
            }
            else -> {}
        }

        tabTextView.text = homeTab.name.capitalize()
        tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.interfaceUnselectedText))
        return tabView
    }

    companion object {
        private const val SUBSCRIPTION_STATUS = "status"
        private const val MY_TOPICS_HIGHLIGHT = "my_topics_indicator_2"
        private const val MY_FEED_HIGHLIGHT = "my_feed_indicator"
        private const val LOCAL_HIGHLIGHT = "local_indicator_2"
    }
}
