/*
 * Backs a referral screen. It reads the privacy and terms links from the config repository and
 * opens them in a web activity. It also sends redeem and check requests for referral or offer
 * codes through the referral API on the provider's io scope. Request outcomes reach observers as
 * strings through postValue on the two LiveData fields, so they can be posted from background
 * threads. Successful checks store codes in local preferences under fixed keys, which
 * cleanPromoCode later removes.
 */
package com.rennomex.referral.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.ReferralApi
import com.rennomex.multiplatform.repository.body.RedeemBody
import com.rennomex.multiplatform.repository.body.RedeemErrorBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.RedeemDTO
import com.rennomex.multiplatform.repository.dto.RedeemValidDTO
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.login.GuestLoginAuthListener
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.utils.StringProvider

import com.rennomex.referral.R

import io.ktor.client.call.body
import io.ktor.http.isSuccess

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

class ReferralViewModel(
    application: Application,
    private val navigation: Navigation,
    private val stringProvider: StringProvider,
    private val configRepository: ConfigRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val guestLoginProvider: GuestLoginService,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val coroutineScopeProvider : MultiplatformCoroutines,
) : BaseViewModel(application), GuestLoginAuthListener {

	var redeemJob: Job? = null
	/**
	 * Holds the running check request so that a newer check or onCleared can cancel it.
	 */
	var checkJob: Job? = null
	val redeemLiveData = MutableLiveData<String>()
	val redeemErrorLiveData = MutableLiveData<String>()

	init {
		guestLoginProvider.setListener(this)
	}

	/**
	 * Read-only view of redeemErrorLiveData for observers.
	 */
	val redeemErrorMessage: LiveData<String>
		get() = redeemErrorLiveData

	val redeemReferralMessage: LiveData<String>
		get() = redeemLiveData

	public override fun onCleared() {
		super.onCleared()
		redeemJob?.cancel()
		checkJob?.cancel()
	}


	fun openPrivacyPolicy(context: Context) {
		coroutineScopeProvider.io.launch {
			try {
				val currentConfiguration = configRepository.getConfig(false, false)
				// The configuration is loaded on io, and navigation then moves to the main scope
				// because opening an activity is UI work.
				coroutineScopeProvider.main.launch {
					navigation.openWebActivity(
						context = context,
						url = currentConfiguration.privacy,
						title = stringProvider.getString(R.string.settings_privacy)
					)
				}
			} catch (e: Throwable) {
				// failures while loading the configuration are ignored
			}
		}
	}

	fun openTermsAndConditions(context: Context) {
		coroutineScopeProvider.io.launch {
			try {
				val currentConfiguration = configRepository.getConfig(false, false)
				coroutineScopeProvider.main.launch {
					navigation.openWebActivity(
						context = context,
						url = currentConfiguration.terms,
						title = stringProvider.getString(R.string.settings_terms)
					)
				}
			} catch (e: Throwable) {
				// failures while loading the configuration are ignored
			}
		}
	}

	fun redeemReferral(redeemCode: String) {
		coroutineScopeProvider.io.launch {
			try {
				// The typed code is wrapped in RedeemBody. On success, the returned subscription
				// status is saved under "redeem_status" before the success message is posted.
				val response = ReferralApi.getRedeemCode(httpClientConfigurator.getHttpClient(), RedeemBody(redeemCode))
				if (response.status.isSuccess()) {
					val jsonBody = response.body<RedeemDTO>()
					localPreferencesRepository.setString("redeem_status", jsonBody.subscriptionStatus)
					redeemLiveData.postValue("Referral code successfully redeemed")
				} else {
					val eJsonBody = response.body<RedeemErrorBody>()
					// If the error body has no error text, nothing is posted and observers get no
					// feedback.
					eJsonBody.error?.let {
						redeemErrorLiveData.postValue(it)
					}
				}
			} catch (ex: Throwable) {
				// ex.message may be null, and then null is posted.
				redeemErrorLiveData.postValue(ex.message)
			}
		}
	}

	fun checkReferral(referralCode: String) {
		// Cancelling the previous check keeps only the latest result: typing "AB" and then "ABC"
		// quickly drops the "AB" request if it is still running.
		checkJob?.cancel()
		checkJob = coroutineScopeProvider.io.launch {
			try {
				val response = ReferralApi.getReferralValidInfo(httpClientConfigurator.getHttpClient(), RedeemBody(referralCode))
				if (response.status.isSuccess()) {
					val jsonBody = response.body<RedeemValidDTO>()
					// The response type picks the branch, and a type other than "offerCode" or
					// "referral" posts nothing. A valid offer stores both the offer code and its
					// store tag.
					if (jsonBody.type == "offerCode") {
						if (jsonBody.valid) {
							localPreferencesRepository.setString("true_code_to_offer", jsonBody.offerCode ?: "")
							localPreferencesRepository.setString(
								"code_to_offer",
								jsonBody.playStoreTag ?: ""
							)
							redeemLiveData.postValue("Offer code successfully checked")
						} else {
							redeemErrorLiveData.postValue("Offer code no longer valid")
						}
					} else if (jsonBody.type == "referral") {
						if (jsonBody.valid) {
							// The code stored here is the user's own input, not a value from the
							// response.
							localPreferencesRepository.setString("code_to_redeem", referralCode)
							redeemLiveData.postValue("Referral code successfully checked")
						} else {
							redeemErrorLiveData.postValue("Referral code not valid")
						}
					}

				} else {
					val eJsonBody = response.body<RedeemErrorBody>()
					eJsonBody.error?.let {
						redeemErrorLiveData.postValue(it)
					}
				}
			} catch (ex: Throwable) {
				// Cancellation is rethrown so that a cancelled check ends quietly instead of
				// posting an error message.
				if (ex is CancellationException) throw ex
				redeemErrorLiveData.postValue(ex.message)
			}
		}
	}

	fun cleanPromoCode() {
		// Removes both offer keys that checkReferral writes, in viewModelScope.
		viewModelScope.launch {
			localPreferencesRepository.clear("code_to_offer")
			localPreferencesRepository.clear("true_code_to_offer")
		}

	}

	/**
	 * The guest-login callbacks are left empty, so guest login events have no effect here.
	 */
	override fun guestAuthProgress(progress: Int) {
	}

	override fun guestAuthorizationSucceeded(user: AuthUser) {
	}

	override fun guestAuthFailedWithUnexpectedError(throwable: Throwable) {
	}

}
