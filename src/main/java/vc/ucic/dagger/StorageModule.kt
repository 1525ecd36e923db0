package vc.ucic.dagger

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.pagination.PaginationManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import vc.ucic.storage.EventCategoryStorage

/**
 * handling the singleton instance of different storage services:
 * handling any type of in memory persistence or database connections for the platform specific
 * dependency we can make use of an abstract paidFeatureStorage class param needs to be specifically
 * provided for the required platform
 */

@Module
class StorageModule(val paidFeatureStorage: PaidFeatureStorage){

    /**
     * One instance per component, so every consumer of EventCategoryStorage sees the same
     * in-memory state.
     */
    @Singleton
    @Provides
    @JvmName("providesEventCategoryStorage\$UCICCore")
    internal fun providesEventCategoryStorage(): EventCategoryStorage {
        return EventCategoryStorage()
    }

    @Singleton
    @Provides
    fun providesPaginationManager(): PaginationManager {
        return PaginationManager()
    }

    /**
     * Hands back the platform-specific instance passed to the constructor; this module never
     * creates one itself.
     */
    @Singleton
    @Provides
    @JvmName("providesPaidFeatureStorage\$UCICCore")
    internal fun providesPaidFeatureStorage(): PaidFeatureStorage {
        return paidFeatureStorage
    }
}
