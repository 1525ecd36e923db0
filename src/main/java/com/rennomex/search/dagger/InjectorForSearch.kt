/*
 * Builds a fresh SearchComponent for each screen passed in, wires it to the CoreComponent taken
 * from the application context, and injects that screen's fields. Because every call builds a new
 * component, @ModuleScope bindings are shared only within one screen's injection, never across
 * screens.
 */
package com.rennomex.search.dagger

import android.content.Context
import com.rennomex.search.DiscoverFragment
import com.rennomex.search.EventAddSourcesActivity
import com.rennomex.search.SearchActivity
import com.rennomex.search.SearchFragment
import com.rennomex.search.SearchMapFragment
import kotlin.jvm.JvmStatic
import vc.ucic.dagger.CoreInjector

object InjectorForSearch {

  /**
   * Call only while the fragment is attached, since requireActivity throws IllegalStateException
   * otherwise. The cast throws ClassCastException if the application does not implement
   * CoreInjector.
   */
  fun inject(searchFragment: SearchFragment) {
    DaggerSearchComponent.builder()
      .coreComponent((searchFragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
      .build()
      .inject(searchFragment)
  }

  fun inject(mapFragment: SearchMapFragment) {
    DaggerSearchComponent.builder()
      .coreComponent((mapFragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
      .build()
      .inject(mapFragment)
  }

  fun inject(discoverFragment: DiscoverFragment) {
    DaggerSearchComponent.builder()
      .coreComponent((discoverFragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
      .build()
      .inject(discoverFragment)
  }

  fun inject(searchActivity: SearchActivity) {
    DaggerSearchComponent.builder()
      .coreComponent((searchActivity.applicationContext as CoreInjector).getCoreComponent())
      .build()
      .inject(searchActivity)
  }

  /**
   * Only this overload is static for Java callers; Java reaches the other overloads through
   * INSTANCE.
   */
  @JvmStatic
  fun inject(eventAddSourcesActivity: EventAddSourcesActivity) {
    DaggerSearchComponent.builder()
      .coreComponent((eventAddSourcesActivity.applicationContext as CoreInjector).getCoreComponent())
      .build()
      .inject(eventAddSourcesActivity)
  }
}
