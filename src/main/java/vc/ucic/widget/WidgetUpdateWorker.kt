/*
 * A WorkManager job injects its dependencies and asks the widget repository to update. In that
 * callback, it launches the large-widget redraw on the main coroutine scope.
 */
package vc.ucic.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import javax.inject.Inject
import kotlinx.coroutines.launch
import vc.ucic.dagger.Injector

class WidgetUpdateWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    @Inject
    lateinit var multiplatformCoroutines: MultiplatformCoroutines

    @Inject
    lateinit var widgetRepository: GroundWidgetRepository

    private fun launchLargeWidgetUpdate(worker: WidgetUpdateWorker) {
        worker.multiplatformCoroutines.main.launch {
            updateLargeWidget(context = worker.applicationContext)
        }
    }

    override fun doWork(): Result {
        // This must run first, because the lateinit fields are unset until then.
        Injector.inject(this)
        widgetRepository.update {
            launchLargeWidgetUpdate(worker = this)
        }
        // Success is reported as soon as update() returns, while the launched redraw may still be
        // pending.
        return Result.success()
    }
}
