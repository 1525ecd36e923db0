/*
 * Entry points that inject each event screen by building a fresh DaggerEventRoomComponent. Each
 * call takes the app-wide CoreComponent from the application context, adds a new EventRoomModule
 * and injects the target. Because every call builds a new component, the @ModuleScope APIs and
 * repository are not shared between screens; each screen gets its own. The application context
 * must implement CoreInjector, or the cast throws ClassCastException.
 */
package com.rennomex.event.dagger

import com.rennomex.event.ActivityStoryV1
import com.rennomex.event.EventActivity
import com.rennomex.event.EventFragment
import com.rennomex.event.FragmentStoryV1
import com.rennomex.event.fragment.EventExpandedBottomSheetFragment
import com.rennomex.event.fragment.EventInterestBottomSheetFragment
import com.rennomex.event.fragment.SourceSortAndFilteringBottomSheetFragment
import com.rennomex.event.fragment.SourceSortingBottomSheetFragment
import com.rennomex.event.fragment.StoryAltMediaBottomSheetFragment
import com.rennomex.event.menu.EventRoomBottomSheetFragment
import vc.ucic.dagger.CoreInjector

/**
 * The overloads differ only in parameter type. Adding a screen needs a matching inject method in
 * EventRoomComponent and a new overload here.
 */
object InjectorForEvent {

  @JvmStatic
  fun inject(fragment: SourceSortingBottomSheetFragment) {
    // requireActivity() throws IllegalStateException if the fragment is not attached, so fragments
    // must call this after attachment, for example from onAttach or later.
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }

  /**
   * Activities reach the application context directly, so this overload has no attachment
   * requirement.
   */
  @JvmStatic
  fun inject(activity: EventActivity) {
    DaggerEventRoomComponent.builder()
      .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(activity)
  }

  @JvmStatic
  fun inject(activity: ActivityStoryV1) {
    DaggerEventRoomComponent.builder()
      .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(activity)
  }

  /**
   * A fragment injected here gets its own component, separate from the one its host activity
   * built.
   */
  @JvmStatic
  fun inject(fragment: EventFragment) {
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }

  @JvmStatic
  fun inject(fragment: FragmentStoryV1) {
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }

  @JvmStatic
  fun inject(fragment: EventInterestBottomSheetFragment) {
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }

  @JvmStatic
  fun inject(fragment: EventRoomBottomSheetFragment) {
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }

  @JvmStatic
  fun inject(fragment: StoryAltMediaBottomSheetFragment) {
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }

  @JvmStatic
  fun inject(fragment: EventExpandedBottomSheetFragment) {
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }

  /**
   * Same sequence as the other fragment overloads: the fragment must be attached to an activity
   * whose application implements CoreInjector.
   */
  @JvmStatic
  fun inject(fragment: SourceSortAndFilteringBottomSheetFragment) {
    DaggerEventRoomComponent.builder()
      .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
      .eventRoomModule(EventRoomModule())
      .build()
      .inject(fragment)
  }
}
