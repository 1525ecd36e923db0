/*
 * Dagger component that fills the @Inject members of the home fragments, dialogs and one activity
 * listed here. It takes shared bindings from CoreComponent and adds HomeModule plus the event,
 * config and special modules. InjectorForHome builds a fresh instance for each inject call and
 * then calls the matching method below.
 */
package com.rennomex.home.dagger

import com.rennomex.config.repository.dagger.ConfigModule
import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.home.BlindspotFragment
import com.rennomex.home.ExtraEventListFragment
import com.rennomex.home.ForYouFragment
import com.rennomex.home.HomeFragment
import com.rennomex.home.LocalEventListFragment
import com.rennomex.home.MyEventListFragment
import com.rennomex.home.TopEventListFragment
import com.rennomex.home.BlindspotEditionFragment
import com.rennomex.home.BlindspotReportPreviewFragment
import com.rennomex.home.ForYouOnboardingActivity
import com.rennomex.home.MyTopicsFragment
import com.rennomex.home.NewsFragment
import com.rennomex.home.NotificationsDialog
import com.rennomex.home.TopFeedDetailsFragment
import com.rennomex.home.TopicBottomSheetFragment
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.special.dagger.SpecialModule
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [HomeModule::class, EventRepositoryModule::class, ConfigModule::class, SpecialModule::class],
)
/**
 * Because CoreComponent is a dependency, the generated builder needs coreComponent(...) before
 * build(). Only the bindings that CoreComponent exposes through its methods are visible here.
 */
interface HomeComponent {

    ///////////////////////////////////////////////////////////////////////////
    // Fragments
    ///////////////////////////////////////////////////////////////////////////

    fun inject(target: EventBottomSheetFragment)

    fun inject(target: MyTopicsFragment)

    fun inject(target: NotificationsDialog)

    fun inject(target: BlindspotReportPreviewFragment)

    /**
     * This is the only Activity target, so InjectorForHome reads its application context directly
     * instead of going through requireActivity().
     */
    fun inject(target: ForYouOnboardingActivity)

    fun inject(target: NewsFragment)

    fun inject(target: TopFeedDetailsFragment)

    fun inject(target: BlindspotEditionFragment)

    fun inject(target: TopicBottomSheetFragment)

    fun inject(target: ForYouFragment)

    fun inject(target: HomeFragment)

    fun inject(target: MyEventListFragment)

    fun inject(target: TopEventListFragment)

    fun inject(target: LocalEventListFragment)

    fun inject(target: ExtraEventListFragment)

    fun inject(target: BlindspotFragment)
}
