/*
 * Binds the SecurityKeyProvider passed in at construction into a Dagger graph, so every consumer
 * in a component shares that one instance.
 */
package vc.ucic.dagger

import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SecurityModule(val keyProvider: SecurityKeyProvider) {

    @Provides
    @Singleton
    fun providesSecurityKeyProvider(): SecurityKeyProvider {
        return keyProvider
    }
}
