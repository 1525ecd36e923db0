/*
 * Dagger module that builds a new StringProviderImpl from the ForApplication-qualified Context
 * each time a StringProvider is requested, because the method carries no scope annotation.
 */
package com.rennomex.core.context

import android.content.Context
import com.rennomex.core.context.string.StringProvider
import com.rennomex.core.context.string.StringProviderImpl
import com.rennomex.injection.annotation.ForApplication
import dagger.Module
import dagger.Provides

@Module
class StringProviderModule {

    @Provides
    fun providerStringProvider(@ForApplication context: Context): StringProvider {
        return StringProviderImpl(context)
    }
}
