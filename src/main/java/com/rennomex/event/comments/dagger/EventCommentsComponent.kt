/*
 * Dagger component that builds the event-comments graph from the core component plus the event
 * repository and comments modules, then fills the injected fields of the two comment activities
 * and the bottom-sheet fragment.
 */
package com.rennomex.event.comments.dagger

import com.rennomex.event.comments.EventCommentReplyActivity
import com.rennomex.event.comments.EventCommentsActivity
import com.rennomex.event.comments.fragment.CommentBottomSheetFragment
import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

/**
 * ModuleScope makes each provider marked with it yield one instance per built component.
 */
@ModuleScope
@Component(
    dependencies = [
        CoreComponent::class,
    ],
    modules = [
        EventRepositoryModule::class,
        EventCommentsModule::class,
    ]
)
interface EventCommentsComponent {
    fun inject(activity: EventCommentsActivity)
    fun inject(activity: EventCommentReplyActivity)
    fun inject(fragment: CommentBottomSheetFragment)
}
