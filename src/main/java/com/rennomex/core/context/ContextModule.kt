/*
 * Dagger module built around one Application. It provides that Application directly, and provides
 * its application context, captured once at construction, under the ForApplication qualifier.
 */
package com.rennomex.core.context

import android.app.Application
import android.content.Context
import com.rennomex.injection.annotation.ForApplication
import dagger.Module
import dagger.Provides

@Module
class ContextModule(val application: Application) {

    internal var applicationContext: Context = application.applicationContext

    @Provides
    fun providesApplication(): Application {
        return application
    }

    @ForApplication
    @Provides
    fun providesContext(): Context {
        return applicationContext
    }
}
