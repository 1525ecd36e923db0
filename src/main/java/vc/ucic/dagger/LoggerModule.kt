/*
 * Dagger module that provides two singletons built from what its constructor receives. One is a
 * Logger made from the application context, the SmartLook tracker and the Amplitude helper; the
 * other is that same tracker instance.
 */
package vc.ucic.dagger

import android.content.Context
import com.rennomex.core.tracking.SmartLookTracker
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.multiplatform.ui.core.Logger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vc.ucic.logger.AmplitudeHelper
import vc.ucic.logger.LoggerImpl

@Module
class LoggerModule(val smartLook: SmartLookTracker, val amplitudeHelper: AmplitudeHelper) {

  @Provides
  @Singleton
  @JvmName("providesLogger\$UCICCore_release")
  internal fun providesLogger(@ForApplication context: Context): Logger {
    return LoggerImpl(context, smartLook, amplitudeHelper)
  }

  @Provides
  @Singleton
  fun providesSmartLookTracking(): SmartLookTracker = smartLook


}
