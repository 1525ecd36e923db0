/*
 * Dagger module that supplies one UserActionRecorder, built on the @ForApplication context, and
 * one ItemSelector, each created on demand by the component.
 */
package com.rennomex.core.ui.dagger

import android.content.Context
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.interactions.UserActionRecorder
import com.rennomex.injection.annotation.ForApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UserActionsModule {

    @Provides
    @Singleton
    fun providesUserActionRecorder(@ForApplication context: Context): UserActionRecorder {
        return UserActionRecorder(context)
    }

    @Provides
    @Singleton
    fun providesItemSelector(): ItemSelector {
        return ItemSelector()
    }
}
