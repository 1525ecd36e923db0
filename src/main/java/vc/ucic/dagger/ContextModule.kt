/*
 * Gives the graph the `Application` passed at construction, and its application context under the
 * `@ForApplication` qualifier.
 */
package vc.ucic.dagger

import android.app.Application
import android.content.Context

import com.rennomex.injection.annotation.ForApplication

import dagger.Module
import dagger.Provides

@Module
class ContextModule(
    application: Application
) {
    val application: Application = application
    /**
     * The context is read once when the module is created. Because it is an `internal var`, code
     * in the same module can reassign it, and `providesContext` returns whatever value is stored
     * at that moment.
     */
    internal var applicationContext: Context = this.application.applicationContext

    /**
     * This provider is unscoped, but it always returns the one `Application` stored in the field.
     */
    @Provides
    fun providesApplication(): Application =
        application

    /**
     * Provides the application [Context] to the object graph.
     *
     * @return the application context
     */
    @ForApplication
    @Provides
    fun providesContext(): Context =
        applicationContext
}
