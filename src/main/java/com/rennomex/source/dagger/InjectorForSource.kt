/*
 * Builds a new source component for each screen that asks for injection, then injects that
 * screen's fields. Every overload reads CoreComponent from the application context, which must
 * implement CoreInjector or the cast fails. Each also adds a fresh SourceModule and calls the
 * matching inject method on SourceComponent. Because a component is built on every call,
 * ModuleScope bindings such as the API and repository are single only within one screen, not
 * shared between screens.
 */
package com.rennomex.source.dagger

import com.rennomex.source.EventFactualitySourceActivity
import com.rennomex.source.EventGlobeSourceActivity
import com.rennomex.source.EventRecommendedSourceActivity
import com.rennomex.source.EventSourceActivity
import com.rennomex.source.EventSpectrumSourceActivity
import com.rennomex.source.FreeEventSourceActivity
import com.rennomex.source.PrimarySourceActivity
import com.rennomex.source.WebBrowserNotAvailableActivity
import com.rennomex.source.fragment.EventSourceFragment
import com.rennomex.source.fragment.PrimarySourceFragment
import com.rennomex.source.fragment.WebSourceFragment

import kotlin.jvm.JvmStatic

import vc.ucic.dagger.CoreInjector

object InjectorForSource {
    /**
     * JvmStatic lets Java call these as static methods; the last two overloads lack it, so Java
     * callers reach them through INSTANCE.
     */
    @JvmStatic
    fun inject(fragment: PrimarySourceFragment) {
        // requireContext throws IllegalStateException while the fragment is not attached, so this
        // must run from onAttach or later.
        DaggerSourceComponent.builder()
            .coreComponent((fragment.requireContext().applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(activity: PrimarySourceActivity) {
        // The activity's application context is available only after its base context is attached,
        // so this belongs in onCreate or later.
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: EventSourceActivity) {
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: EventRecommendedSourceActivity) {
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: EventSpectrumSourceActivity) {
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: EventGlobeSourceActivity) {
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: EventFactualitySourceActivity) {
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: FreeEventSourceActivity) {
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: WebBrowserNotAvailableActivity) {
        DaggerSourceComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(activity)
    }

    /**
     * Uses requireActivity instead of requireContext; it also throws when the fragment is
     * detached.
     */
    fun inject(fragment: WebSourceFragment) {
        DaggerSourceComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(fragment)
    }

    /**
     * A new screen needs both an overload here and a matching inject method in SourceComponent.
     */
    fun inject(fragment: EventSourceFragment) {
        DaggerSourceComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceModule(SourceModule())
            .build()
            .inject(fragment)
    }
}
