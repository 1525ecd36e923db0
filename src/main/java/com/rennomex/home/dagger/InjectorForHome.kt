/*
 * Entry points that wire each home screen. Every method builds a new DaggerHomeComponent from the
 * CoreComponent held by the application object and then injects the target into it. Fragments must
 * be attached when they call in, because requireActivity() throws otherwise. The application class
 * must implement CoreInjector, or the cast throws ClassCastException. No component is cached, so
 * @ModuleScope instances such as BlindspotApi are not shared between screens; each call builds its
 * own set.
 */
package com.rennomex.home.dagger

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
import vc.ucic.dagger.CoreInjector

/**
 * A singleton object with one overload per target type, matching HomeComponent's inject methods
 * one to one. A new target needs a method here and one there.
 */
object InjectorForHome {

    /**
     * Fragment path: requireActivity().applicationContext yields the Application, which is cast to
     * CoreInjector to reach the shared CoreComponent.
     */
    fun inject(target: EventBottomSheetFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: MyTopicsFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    /**
     * Same steps for the dialog target, which also reaches the application through
     * requireActivity().
     */
    fun inject(target: NotificationsDialog) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: BlindspotReportPreviewFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    /**
     * The activity is its own context, so applicationContext is read directly. Call this from
     * onCreate or later, once the activity has its base context.
     */
    fun inject(target: ForYouOnboardingActivity) {
        DaggerHomeComponent.builder()
            .coreComponent((target.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: NewsFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: TopFeedDetailsFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    /**
     * Identical to the other fragment overloads. Only the static type picks which
     * HomeComponent.inject method runs.
     */
    fun inject(target: BlindspotEditionFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: TopicBottomSheetFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: ForYouFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    /**
     * Each call builds a full component graph, so calling it twice on one fragment injects fresh
     * scoped instances the second time.
     */
    fun inject(target: HomeFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: MyEventListFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: TopEventListFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: LocalEventListFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    fun inject(target: ExtraEventListFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }

    /**
     * This target receives the component's scoped BlindspotApi through its injected fields.
     */
    fun inject(target: BlindspotFragment) {
        DaggerHomeComponent.builder()
            .coreComponent((target.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(target)
    }
}
