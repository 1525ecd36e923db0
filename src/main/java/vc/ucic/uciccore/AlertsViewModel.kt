/*
 * Publishes the unseen alerts count as LiveData. displayUnseenAlerts fills it by launching a
 * repository fetch in the view model scope, tagged with the refresh reason. The tab flag is read
 * before the fetch and again after it, and the result is published only if the flag is unchanged.
 * Failures publish 0. cleanUnreadAlerts works on the DAO only and leaves the LiveData alone.
 */
package vc.ucic.uciccore

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.client.BackendRefreshReason
import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.model.BaseViewModel

class AlertsViewModel(application: Application,
                      private val repository: AlertsRepository,
                      private val alertsDao: AlertsDAO,
                      private val betaMembership: BetaMembership) :
		BaseViewModel(application) {
	
	private val unseenAlerts = MutableLiveData<Int>()
	fun getAlertsLiveData(): LiveData<Int> = unseenAlerts
	
	fun shouldShowAlertsTab(): Boolean {
		return betaMembership.updateAlertsTab()
	}
	
	fun cleanUnreadAlerts() {
		alertsDao.clearUnreadOnlyAlerts()
	}
	
	fun displayUnseenAlerts(refreshReason: String = REFRESH_EXPLICIT) {
		// Backend call to refresh unseen alerts count, update unseen alerts
		// when it completes, if the feature wasn't turned off in the meantime.
		viewModelScope.launch(BackendRefreshReason(refreshReason)) {
			val shouldShowAlertsTab = shouldShowAlertsTab()
			try {
				val unseenAlerts = repository.getUnseenAlerts(shouldShowAlertsTab)
				// A count fetched for one tab mode is dropped if the mode changed while the
				// request ran.
				if (shouldShowAlertsTab == shouldShowAlertsTab()) {
					// The qualified name is needed because the local val shadows the field.
					this@AlertsViewModel.unseenAlerts.value = unseenAlerts
				}
			} catch (throwable: Throwable) {
				// Cancellation is rethrown so that it propagates instead of being logged and
				// turned into 0.
				if (throwable is CancellationException) throw throwable
				Timber.e(throwable, "getUnseenAlerts() failed")
				if (shouldShowAlertsTab == shouldShowAlertsTab()) {
					// Show default value on failure.
					this@AlertsViewModel.unseenAlerts.value = 0
				}
			}
		}
	}
	
	companion object {
		@Deprecated("Deprecated")
		const val REFRESH_EXPLICIT = "alerts.explicit_refresh"
	}
}
