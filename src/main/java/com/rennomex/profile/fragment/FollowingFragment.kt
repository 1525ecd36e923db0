/*
 * Hosts a fragment with a tab strip over a ViewPager2 whose pages come from FollowingPagerAdapter,
 * keeping the selected tab and the visible page in step. The starting tab comes from saved state
 * or, on first creation, from the "tab" argument. onViewCreated builds the tabs and the two
 * listeners, onResume restores the position and then attaches the listeners, and onPause detaches
 * them. selectedTab is the shared state, written by the page callback and by navigateToAddTopics
 * and read on resume and when saving state.
 */
package com.rennomex.profile.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.profile.R
import com.rennomex.profile.R.color
import com.rennomex.profile.R.layout
import com.rennomex.profile.R.string
import com.rennomex.profile.adapter.FollowingPagerAdapter
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.FragmentFollowingBinding
import com.rennomex.profile.domain.FollowSection
import com.rennomex.profile.domain.FollowTab
import com.rennomex.profile.viewmodel.FollowingFragmentViewModel
import com.rennomex.profile.viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber
import vc.ucic.subviews.BaseFragment

class FollowingFragment : BaseFragment() {

  /**
   * Throws if read before onCreateView or after onDestroyView, so every binding access must fall
   * inside the view lifecycle.
   */
  private val binding get() = _binding!!
  private lateinit var adapter: FollowingPagerAdapter
  private lateinit var pageChangeListener: ViewPager2.OnPageChangeCallback
  private var selectedTab: Int = 0
  private lateinit var tabSelectionListener: TabLayout.OnTabSelectedListener
  @Inject lateinit var viewModelFactory: ViewModelFactory
  private lateinit var viewModel: FollowingFragmentViewModel
  private var _binding: FragmentFollowingBinding? = null

  private fun getTabName(tab: FollowTab, context: Context): String {
    // The when is used as a value, so every FollowSection type must map to a label here.
    return when (tab.type) {
      FollowSection.DISCOVER -> context.getString(string.discover)
      FollowSection.FOLLOWING -> context.getString(string.my_topics)
    }
  }

  private fun getTabPosition(bundle: Bundle?): Int {
    // Only the ADD_TOPICS value picks the second tab; a missing bundle, a missing key or any other
    // value falls back to the first.
    return if (bundle?.getString("tab") == ADD_TOPICS) {
      1
    } else {
      0
    }
  }

  /**
   * Inflates the per-tab layout without attaching it, because TabLayout attaches the view once it
   * is set as the tab's customView.
   */
  private fun getTabView(tabLayout: TabLayout, tabName: String): View {
    val tabLayoutView: View =
        LayoutInflater.from(context).inflate(layout.tab_layout, tabLayout, false)
    val title = tabLayoutView.findViewById<TextView>(R.id.title)!!
    val icon = tabLayoutView.findViewById<ImageView>(R.id.icon)!!
    title.text = tabName.capitalize()
    icon.gone()
    return tabLayoutView
  }

  private fun setCurrentItem(tab: TabLayout.Tab) {
    // Passing false jumps to the page without a smooth-scroll animation.
    binding.followViewpager.setCurrentItem(tab.position, false)
  }

  override val firebaseScreen: String = ""

  override fun getLayoutResource(): Int = layout.fragment_following

  /**
   * Runs while the listeners may be attached, so tab.select() can fire onTabSelected and log the
   * analytics event.
   */
  fun navigateToAddTopics() {
    selectedTab = 1
    binding.followViewpager.setCurrentItem(selectedTab, false)
    binding.followTabs.getTabAt(selectedTab)?.let { tab ->
      val tabTitle = tab.customView?.findViewById<TextView>(R.id.title)
      tabTitle?.setTextColor(
          ContextCompat.getColor(requireContext(), color.textColor))
      tab.select()
    }
  }

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach, so viewModelFactory is set before onViewCreated uses
    // it.
    InjectorForProfile.inject(this)
    super.onAttach(context)
    Timber.d("Lifecycle Following onAttach()")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Timber.d("Lifecycle Following onCreate()")
    // Saved state takes priority over the arguments, so a recreated fragment keeps the tab the
    // user last had.
    selectedTab =
        if (savedInstanceState != null) {
          savedInstanceState.getInt(SELECTED_TAB)
        } else {
          getTabPosition(arguments)
        }
    // Removing the key stops later recreations from reapplying the initial request, since the
    // arguments bundle persists with the fragment.
    arguments?.remove("tab")
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    Timber.d("Lifecycle Following onCreateView()")
    _binding = FragmentFollowingBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    Timber.d("Lifecycle Following onDestroyView()")
    // Detaching the adapter before the binding is dropped keeps the pager from holding the adapter
    // after the view is gone.
    binding.followViewpager.adapter = null
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    Timber.d("Lifecycle Following onPause()")
    binding.followTabs.clearOnTabSelectedListeners()
    // Listeners are detached on pause and reattached in onResume, so each resume adds exactly one
    // of each.
    binding.followViewpager.unregisterOnPageChangeCallback(pageChangeListener)
    binding.followTabs.removeOnTabSelectedListener(tabSelectionListener)
  }

  override fun onResume() {
    super.onResume()
    Timber.d("Lifecycle Following onResume()")
    // The selection is restored while the listeners are still detached, so this select() logs no
    // analytics event and triggers no pager callback.
    binding.followViewpager.setCurrentItem(selectedTab, false)
    binding.followTabs.getTabAt(selectedTab)?.let { tab ->
      val tabTitle = tab.customView?.findViewById<TextView>(R.id.title)
      tabTitle?.setTextColor(
          ContextCompat.getColor(requireContext(), color.textColor))
      tab.select()
    }
    binding.followViewpager.registerOnPageChangeCallback(pageChangeListener)
    binding.followTabs.addOnTabSelectedListener(tabSelectionListener)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Stores the position that onCreate reads back from SELECTED_TAB.
    runCatching { outState.putInt(SELECTED_TAB, selectedTab) }
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Timber.d("Lifecycle Following onViewCreated()")
    viewModel = ViewModelProvider(this, viewModelFactory)[FollowingFragmentViewModel::class.java]
    adapter = FollowingPagerAdapter(this)
    tabSelectionListener =
        object : TabLayout.OnTabSelectedListener {
          override fun onTabSelected(tab: TabLayout.Tab) {
            val tabTitle = tab.customView?.findViewById<TextView>(R.id.title)
            tabTitle?.setTextColor(
                ContextCompat.getColor(requireContext(), color.textColor))
            // Selecting a tab moves the pager. The pager's onPageSelected then selects the same
            // tab again, which reaches onTabReselected and does nothing, so the two do not loop.
            setCurrentItem(tab)
            val eventProperties: HashMap<String, CharSequence> = HashMap()
            eventProperties["Section"] = "Topics"
            // Falls back to an empty string when the tab has no custom view or title.
            eventProperties["Item"] = tab.customView?.findViewById<TextView>(
                R.id.title)?.text ?: ""
            multiplatformLogger.logAmplitudeEvent("Browse-TopBar", eventProperties.toImmutableMap())
          }

          override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<TextView>(R.id.title)?.setTextColor(
                ContextCompat.getColor(requireContext(), color.interfaceUnselectedText))
          }

          // Must stay empty, because the pager's onPageSelected reselects the tab that started the
          // page change.
          override fun onTabReselected(tab: TabLayout.Tab) {
            // no - op
          }
        }
    pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageScrolled(
              position: Int,
              positionOffset: Float,
              @Px positionOffsetPixels: Int
          ) {
            Timber.d("Blindspot Page scrolled")
          }

          override fun onPageSelected(position: Int) {
            // Keeps the tab strip matched to the page when the page changes through setCurrentItem
            // rather than through a tab tap.
            binding.followTabs.getTabAt(position)?.let { tab ->
              tab.customView?.findViewById<TextView>(R.id.title)?.setTextColor(
                  ContextCompat.getColor(requireContext(), color.textColor))
              tab.select()
            }
            selectedTab = position
          }

          override fun onPageScrollStateChanged(state: Int) {
            Timber.d("Blindspot Page scroll state changed")
          }
        }
    binding.followViewpager.adapter = adapter
    // With swiping turned off, pages change only through tab selection or setCurrentItem.
    binding.followViewpager.isUserInputEnabled = false
    // Clears any existing tabs so that rebuilding the view does not add them twice.
    binding.followTabs.removeAllTabs()
    binding.activityClose.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    binding.search.setOnClickListener {
        val eventProperty = HashMap<String, String>()
        eventProperty["View"] = "Global"
        multiplatformLogger.logAmplitudeEvent(
            "Browse-Search",
            eventProperty.toImmutableMap()
        )
        navigation.openSearchActivity(requireContext(), "")
    }
    // One tab is added for each bucket in adapter order, so tab index N matches page N.
    adapter.getBuckets().forEach { tab ->
      binding.followTabs.newTab().apply {
        text = getTabName(tab, requireContext())
        // The custom view replaces the default label and shows the capitalized name with its icon
        // hidden.
        customView = getTabView(binding.followTabs, text.toString())
        binding.followTabs.addTab(this)
      }
    }
  }

  companion object {
    /**
     * Argument value that opens the second tab at position 1.
     */
    const val ADD_TOPICS = "discover"
    const val SELECTED_TAB = "selectedTab"
  }
}
