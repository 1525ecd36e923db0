package com.rennomex.profile.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.repository.ProfileRepository
import com.rennomex.profile.repository.ProfileRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class ProfileModule {

    /**
     * Because of ModuleScope, one repository instance is shared per ProfileComponent, so each
     * inject call builds a fresh component and a fresh repository.
     */
    @Provides
    @ModuleScope
    fun providesProfileRepository(
        userRemoteRepository: UserRemoteRepository,
        preferences: Preferences,
        multiplatformLogger: MultiplatformLogger
    ): ProfileRepository = ProfileRepositoryImpl(userRemoteRepository, preferences, multiplatformLogger)
}
