/*
 * Dagger module that binds the Preferences interface to a PreferencesImpl created from the
 * application context; @Singleton makes every injection within the component share that one
 * instance.
 */
package com.rennomex.core.preferences.di

import android.content.Context
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.preferences.PreferencesImpl
import com.rennomex.injection.annotation.ForApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PreferencesModule {

    @Provides
    @Singleton
    @JvmName("providesPreferences\$core_preferences_release")
    internal fun providesPreferences(
        @ForApplication context: Context
    ): Preferences = PreferencesImpl(context)
}
