/*
 * Supplies one CoroutineContextProvider and one CoroutineScopeProvider per Dagger component, both
 * marked @Singleton. The scope provider is built from the context provider it is given, so both
 * use the same main and io dispatchers, and Dagger must create the context provider first.
 */
package com.example.core.coroutine.dagger

import com.example.core.coroutine.CoroutineContextProvider
import com.example.core.coroutine.CoroutineScopeProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class CoroutinesModule {

    @Provides
    @Singleton
    fun providesCoroutineContextProvider(): CoroutineContextProvider {
        return object : CoroutineContextProvider {
            override val main: CoroutineContext = Dispatchers.Main
            override val io: CoroutineContext = Dispatchers.IO
        }
    }

    /**
     * Each scope has its own SupervisorJob, so one failed child does not cancel the others.
     */
    @Provides
    @Singleton
    fun providesCoroutineScopeProvider(contextProvider: CoroutineContextProvider): CoroutineScopeProvider {
        return object : CoroutineScopeProvider {
            /**
             * Nothing here cancels these scopes, so work launched in them runs until it finishes
             * or the process ends.
             */
            override val main: CoroutineScope = CoroutineScope(SupervisorJob() + contextProvider.main)
            override val io: CoroutineScope = CoroutineScope(SupervisorJob() + contextProvider.io)
        }
    }
}
