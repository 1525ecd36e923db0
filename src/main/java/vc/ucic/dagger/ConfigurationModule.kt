/*
 * Turns the four build values given at construction into a `Config` singleton backed by
 * preferences, and also provides a `JobLauncher` built over the user remote repository.
 */
package vc.ucic.dagger

import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import vc.ucic.config.ConfigImpl
import vc.ucic.jobs.JobLauncherImpl
import vc.ucic.navigation.JobLauncher

/**
 * The four strings are passed on to `ConfigImpl` exactly as given; this module does no parsing or
 * checking.
 */
@Module
class ConfigurationModule(
    val version: String,
    val code: String,
    val store: String,
    val appIdentifier: String
) {
    @Provides
    @Singleton
    fun providesConfig(preferences: Preferences): Config =
        ConfigImpl(
            preferences = preferences,
            version = version,
            code = code,
            store = store,
            appIdentifier = appIdentifier
        )

    /**
     * The `JobLauncher` interface is backed by `JobLauncherImpl`, which gets the repository and
     * nothing else.
     */
    @Provides
    @Singleton
    fun providesJobLauncher(
        userRemoteRepository: UserRemoteRepository
    ): JobLauncher =
        JobLauncherImpl(userRemoteRepository)
}
