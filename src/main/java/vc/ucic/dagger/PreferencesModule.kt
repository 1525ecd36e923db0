/*
 * Supplies two preference types over the one LocalPreferencesRepository passed in at construction.
 * The first is an AppPreferences adapter, and the second is a Preferences implementation that also
 * receives the application context and its own coroutine scope.
 */
package vc.ucic.dagger

import android.content.Context
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.preferences.AndroidAppPreferences
import com.rennomex.preferences.PreferencesImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
class PreferencesModule(val localPreferencesRepository: LocalPreferencesRepository) {

    @Provides
    @Singleton
    fun providesAppPreferences(): AppPreferences {
        return AndroidAppPreferences(localPreferencesRepository)
    }

    @Provides
    @Singleton
    @JvmName("providesPreferences\$UCICCore")
    internal fun providesPreferences(@ForApplication context: Context): Preferences = PreferencesImpl(
        context = context,
        localPreferencesRepository = localPreferencesRepository,
        coroutineScope = CoroutineScope(Dispatchers.Default)
    )
}
