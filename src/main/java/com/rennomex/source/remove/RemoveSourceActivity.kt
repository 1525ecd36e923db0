/*
 * Shows one ViewPager2 page and one tab per RemovableType, built from the same enum list so tab
 * position i and page i refer to the same type. Selecting a tab moves the pager through
 * selectTabPage, and swiping the pager selects and recolors the matching tab. Both listeners are
 * attached in onResume and detached in onPause, so this two-way sync only runs while the screen is
 * resumed. The first page comes from the "type" extra, falling back to SOURCE.
 */
package com.rennomex.source.remove

import androidx.core.view.ViewCompat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.rennomex.core.ui.applyEdgeToEdgeOnRV
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.listener.RefreshListener
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.source.remove.adapter.RemovePagerAdapter
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import com.rennomex.source.remove.databinding.ActivitySourceRemoveBinding
import com.rennomex.source.remove.domain.RemovableType
import com.rennomex.source.remove.viewmodel.ViewModelFactory

import javax.inject.Inject

import timber.log.Timber

import vc.ucic.BaseActivity

class RemoveSourceActivity : BaseActivity(), RefreshListener {
  @Inject lateinit var viewModelFactory: ViewModelFactory

  private lateinit var binding: ActivitySourceRemoveBinding
  private lateinit var adapter: RemovePagerAdapter
  private lateinit var tabSelectionListener: OnTabSelectedListener
  private lateinit var pageChangeListener: OnPageChangeCallback

  /**
   * Touches the lateinit binding, so a call before onCreate has inflated the layout would throw.
   */
  override fun isRefreshing(isRefreshing: Boolean) {
    if (isRefreshing) binding.refreshIndicator.visible() else binding.refreshIndicator.gone()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    // Injection runs before super.onCreate, so viewModelFactory is set before any base-class setup
    // runs.
    RemoveSourceInjector.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivitySourceRemoveBinding.inflate(layoutInflater)
    setContentView(binding.root)
    applyEdgeToEdgeOnRV(binding.root)

    adapter = RemovePagerAdapter(this)
    tabSelectionListener =
        object : OnTabSelectedListener {
          override fun onTabSelected(tab: Tab) {
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
              setTextColor(ContextCompat.getColor(this@RemoveSourceActivity, R.color.textColor))
            }
            selectTabPage(tab)
          }

          // Only restores the unselected color; the newly selected tab's own callback changes the
          // page.
          override fun onTabUnselected(tab: Tab) {
            tab.customView?.findViewById<TextView>(R.id.title)?.apply {
              setTextColor(
                  ContextCompat.getColor(this@RemoveSourceActivity, R.color.interfaceUnselectedText)
              )
            }
          }

          // Reselecting the current tab neither recolors it nor changes the page.
          override fun onTabReselected(tab: Tab) = Unit
        }
    pageChangeListener =
        object : OnPageChangeCallback() {
          override fun onPageScrollStateChanged(state: Int) {
            Timber.d("Remove Page scroll state changed")
          }

          override fun onPageScrolled(
              position: Int,
              positionOffset: Float,
              positionOffsetPixels: Int
          ) {
            Timber.d("Remove Page scrolled")
          }

          override fun onPageSelected(position: Int) {
            Timber.d("Remove Page selected")
            // With zero or one page this always targets tab 1; getTabAt returns null when that tab
            // is absent, so nothing is selected. Otherwise the tab matches the page, e.g. position
            // 2 selects tab 2.
            val index = if (adapter.itemCount <= 1) 1 else position
            binding.tabs.getTabAt(index)?.apply {
              customView?.findViewById<TextView>(R.id.title)?.apply {
                setTextColor(ContextCompat.getColor(this@RemoveSourceActivity, R.color.textColor))
              }
              select()
            }
          }
        }
    binding.pager.adapter = adapter
    binding.tabs.removeAllTabs()
    // Tabs follow enum declaration order, the same order handed to the adapter below.
    RemovableType.values().forEach { type ->
      val tab = binding.tabs.newTab()
      tab.text = type.type
      tab.customView = createTabView(binding.tabs, type.type)
      binding.tabs.addTab(tab)
    }
    adapter.setBuckets(RemovableType.values().toList())
    adapter.notifyDataSetChanged()
    // Finds the enum whose type equals the "type" extra; a missing or unmatched extra yields
    // SOURCE's index. The extra is read again for each value tested.
    val index =
        RemovableType.values()
            .indexOf(
                RemovableType.values().firstOrNull {
                  val type = intent.getStringExtra("type")
                  (it.type == type)
                }
                    ?: RemovableType.SOURCE)
    // Runs before onResume registers the listeners, so neither the page change nor the select()
    // below fires a callback; the title is recolored by hand for that reason.
    binding.pager.setCurrentItem(index, false)
    binding.tabs.getTabAt(index)?.apply {
      customView?.findViewById<TextView>(R.id.title)?.apply {
        setTextColor(ContextCompat.getColor(this@RemoveSourceActivity, R.color.textColor))
      }
      select()
    }
    binding.back.setOnClickListener { finish() }
  }

  override fun onDestroy() {
    super.onDestroy()
    binding.pager.adapter = null
    // Any exception thrown while emptying the adapter is swallowed, so teardown always finishes.
    runCatching {
      adapter.setBuckets(emptyList())
      adapter.notifyDataSetChanged()
    }
  }

  override fun onPause() {
    super.onPause()
    binding.apply {
      // Drops every tab listener on the layout, not only tabSelectionListener.
      tabs.clearOnTabSelectedListeners()
      pager.unregisterOnPageChangeCallback(pageChangeListener)
      tabs.removeOnTabSelectedListener(tabSelectionListener)
    }
  }

  override fun onResume() {
    super.onResume()
    binding.apply {
      // Re-registering on each resume restores the sync that onPause removed.
      pager.registerOnPageChangeCallback(pageChangeListener)
      tabs.addOnTabSelectedListener(tabSelectionListener)
    }
  }

  private fun createTabView(tabLayout: TabLayout, tabName: String): View {
    // Inflated against the TabLayout for layout params but not attached; the tab adds it as its
    // custom view.
    val customView = LayoutInflater.from(this).inflate(R.layout.tab_layout, tabLayout, false)
    val tabTextView = ViewCompat.requireViewById<TextView>(customView, R.id.title)
    val tabIcon = ViewCompat.requireViewById<ImageView>(customView, R.id.icon)
    // Shows the capitalized name while tab.text keeps the raw type string.
    tabTextView.text = capitalize(tabName)
    tabIcon.gone()
    return customView
  }

  /**
   * The jump skips the scroll animation, the same way the initial page is set.
   */
  fun selectTabPage(tab: Tab) {
    binding.pager.setCurrentItem(tab.position, false)
  }

  companion object {
    @JvmStatic
    fun makeIntent(context: Context, type: String): Intent {
      return Intent(context, RemoveSourceActivity::class.java).apply {
        putExtra("type", type)
      }
    }
  }
}
