/*
 * Hands a RemoteConfig given when the module is constructed to the Dagger graph as a singleton
 * binding.
 */
package vc.ucic.dagger

import com.rennomex.multiplatform.ui.core.RemoteConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RemoteConfigModule(val remoteConfig: RemoteConfig) {

    @Provides
    @Singleton
    fun providesRemoteConfig(): RemoteConfig = remoteConfig
}
