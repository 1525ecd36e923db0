/*
 * Dagger component that fills the injected fields of the event screens, two activities and eight
 * fragments. It takes bindings from EventRoomModule and SourceRemoveModule, plus whatever
 * CoreComponent exposes. InjectorForEvent builds one of these per call.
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
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.source.remove.dagger.SourceRemoveModule
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
  dependencies = [
    CoreComponent::class,
  ],
  modules = [
    EventRoomModule::class,
    SourceRemoveModule::class
  ]
)
interface EventRoomComponent {
  fun inject(activity: EventActivity)
  fun inject(activity: ActivityStoryV1)
  fun inject(fragment: EventFragment)
  fun inject(fragment: FragmentStoryV1)
  fun inject(fragment: EventInterestBottomSheetFragment)
  fun inject(fragment: SourceSortingBottomSheetFragment)
  fun inject(fragment: StoryAltMediaBottomSheetFragment)
  fun inject(fragment: EventRoomBottomSheetFragment)
  fun inject(fragment: EventExpandedBottomSheetFragment)
  fun inject(fragment: SourceSortAndFilteringBottomSheetFragment)
}
