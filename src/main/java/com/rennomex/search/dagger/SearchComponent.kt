/*
 * Declares the Dagger graph for the search screens. SearchModule binds the search APIs and
 * repository, but it does not bind inputs such as Config, the @ForApi OkHttpClient and
 * SearchObjectDAO, so CoreComponent must expose them for generation to succeed.
 */
package com.rennomex.search.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.search.DiscoverFragment
import com.rennomex.search.EventAddSourcesActivity
import com.rennomex.search.SearchActivity
import com.rennomex.search.SearchFragment
import com.rennomex.search.SearchMapFragment
import com.rennomex.search.fragment.SearchBottomSheetFragment
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(dependencies = [CoreComponent::class], modules = [SearchModule::class])
interface SearchComponent {

  fun inject(searchFragment: SearchFragment)

  fun inject(searchMapFragment: SearchMapFragment)

  fun inject(eventAddSourcesActivity: EventAddSourcesActivity)

  fun inject(searchBottomSheetFragment: SearchBottomSheetFragment)

  fun inject(discoverFragment: DiscoverFragment)

  fun inject(searchActivity: SearchActivity)
}
