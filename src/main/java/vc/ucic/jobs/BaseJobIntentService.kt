/*
 * Base for JobIntentService work that holds injected API, config, preferences and logger fields,
 * which stay unset until a subclass injects them; onHandleWork here does nothing.
 */
package vc.ucic.jobs

import android.content.Intent
import androidx.core.app.JobIntentService
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint

abstract class BaseJobIntentService : JobIntentService() {
    @Inject
    lateinit var api: ApiEndPoint
    @Inject
    lateinit var config: Config
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var logger: MultiplatformLogger

    override fun onHandleWork(intent: Intent) {
    }
}
