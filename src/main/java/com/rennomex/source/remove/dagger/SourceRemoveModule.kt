package com.rennomex.source.remove.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.RemovalRepositoryImpl
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository

import dagger.Module
import dagger.Provides

@Module
internal class SourceRemoveModule {

    /**
     * ModuleScope makes every consumer inside one component get the same RemovalRepository.
     */
    @Provides
    @ModuleScope
    fun providesRemovalRepository(
        sourceRemoteRepository: SourceRemoteRepository,
        interestRemoteRepository: InterestRemoteRepository
    ): RemovalRepository {
        // Both remote repositories come from CoreComponent via the component dependency.
        return RemovalRepositoryImpl(sourceRemoteRepository, interestRemoteRepository)
    }
}
