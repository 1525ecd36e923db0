/*
 * Binds the Navigation instance passed in at construction into a Dagger graph, one shared instance
 * per component.
 */
package vc.ucic.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vc.ucic.navigation.Navigation

@Module
class NavigationModule(private val navigation: Navigation) {

    @Provides
    @Singleton
    @JvmName("providesNavigation\$UCICCore")
    internal fun providesNavigation(): Navigation {
        return navigation
    }
}
