/*
 * Injects this module's screens by building a MoreComponent on top of the application's core
 * component and then filling the given object's injected members. Every overload repeats the same
 * chain: read the CoreComponent from the application context, hand it to the Dagger builder,
 * build, then inject. A new component is built on each call, so nothing scoped to ModuleScope is
 * shared between two injected screens.
 */
package com.rennomex.more.dagger

import com.rennomex.more.BiasColorDialog
import com.rennomex.more.EditionDialog
import com.rennomex.more.ExtendedEditionDialog
import com.rennomex.more.LanguageSelectionFragment
import com.rennomex.more.LeftSideNavigationFragment
import com.rennomex.more.NightModeDialog
import com.rennomex.more.OrderDialog
import com.rennomex.more.ProfileFragment
import com.rennomex.more.SettingsActivity
import com.rennomex.more.SettingsFragment
import com.rennomex.more.VideoPlayDialog

import vc.ucic.dagger.CoreInjector

/**
 * Fragment and dialog overloads reach the application through requireActivity, which throws
 * IllegalStateException if the fragment is not attached, so they must run once it has an activity,
 * for example from onAttach or later.
 */
object InjectorForMore {

    /**
     * JvmStatic lets Java callers write InjectorForMore.inject(this) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun inject(fragment: ExtendedEditionDialog) {
        // The cast throws ClassCastException when the Application object does not implement
        // CoreInjector, and every overload depends on it.
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: ProfileFragment) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: OrderDialog) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: NightModeDialog) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: BiasColorDialog) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    /**
     * An activity is its own Context, so the application context is read directly, with no
     * attachment check.
     */
    @JvmStatic
    fun inject(activity: SettingsActivity) {
        DaggerMoreComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(fragment: SettingsFragment) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: LeftSideNavigationFragment) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: EditionDialog) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: VideoPlayDialog) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }

    /**
     * Adding a screen needs a matching inject method in MoreComponent as well as an overload here,
     * or the inject call will not compile.
     */
    @JvmStatic
    fun inject(fragment: LanguageSelectionFragment) {
        DaggerMoreComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).coreComponent
            ).build()
            .inject(fragment)
    }
}
