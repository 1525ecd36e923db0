/*
 * Each call builds a new event-comments component from the application's core component and
 * injects the given screen, so scoped instances live only as long as that component and are not
 * shared between screens. The application object must implement CoreInjector, or the cast throws.
 */
package com.rennomex.event.comments.dagger

import com.rennomex.event.comments.EventCommentReplyActivity
import com.rennomex.event.comments.EventCommentsActivity
import com.rennomex.event.comments.fragment.CommentBottomSheetFragment
import vc.ucic.dagger.CoreInjector

object InjectorForEventComments {
    @JvmStatic
    fun inject(activity: EventCommentsActivity) {
        DaggerEventCommentsComponent.builder()
            .coreComponent(
                (activity.applicationContext as CoreInjector).getCoreComponent()
            )
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: EventCommentReplyActivity) {
        DaggerEventCommentsComponent.builder()
            .coreComponent(
                (activity.applicationContext as CoreInjector).getCoreComponent()
            )
            .build()
            .inject(activity)
    }

    fun inject(fragment: CommentBottomSheetFragment) {
        // requireActivity throws unless the fragment is attached, so call this from onAttach or
        // later.
        DaggerEventCommentsComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent()
            )
            .build()
            .inject(fragment)
    }
}
