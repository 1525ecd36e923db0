/*
 * Binds StringProvider to a StringProviderImpl built on the application Context; it is unscoped,
 * so each injection gets a fresh instance.
 */
package vc.ucic.dagger

import android.content.Context

import com.rennomex.injection.annotation.ForApplication
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.utils.StringProviderImpl

import dagger.Module
import dagger.Provides

@Module
class StringProviderModule {
    @Provides
    fun providerStringProvider(@ForApplication context: Context): StringProvider {
        return StringProviderImpl(context)
    }
}
