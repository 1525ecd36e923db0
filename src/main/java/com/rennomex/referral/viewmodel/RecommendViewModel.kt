/*
 * Backs a referral screen: getCode fetches the user's referral code over HTTP on the io dispatcher
 * and publishes either the code or an error text through two LiveData streams for the UI to
 * observe. The two open methods load the remote config off the main thread, then switch to the
 * main dispatcher to open the privacy or terms URL in a web page. Only getCode keeps its
 * coroutine, so a new call replaces the previous one.
 */
package com.rennomex.referral.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.api.ReferralApi
import com.rennomex.multiplatform.repository.body.RedeemErrorBody
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.RedeemInfoDTO
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.referral.R

import io.ktor.client.call.body
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import vc.ucic.model.BaseViewModel
import vc.ucic.navigation.Navigation

class RecommendViewModel(
    application: Application,
    val navigation: Navigation,
    val stringProvider: StringProvider,
    val httpClientConfigurator: HttpClientConfigurator,
    val configRepository: ConfigRepository,
    val coroutines: MultiplatformCoroutines
) : BaseViewModel(application) {
    /**
     * Holds the latest getCode coroutine so a new request can cancel the old one.
     */
    private var referralJob: Job? = null

    /**
     * Set with postValue because the writes happen on the io dispatcher, not the main thread.
     */
    private val redeemCodeData = MutableLiveData<String>()
    val redeemCodeValue: LiveData<String>
        get() = redeemCodeData

    private val redeemErrorData = MutableLiveData<String>()
    val redeemErrorMessage: LiveData<String>
        get() = redeemErrorData

    fun getCode() {
        // Cancelling first stops an older, slower response from overwriting the result of a newer
        // request.
        referralJob?.cancel()
        referralJob = coroutines.io.launch {
            try {
                val client = httpClientConfigurator.httpClient
                val response = ReferralApi.getReferralInfo(client)
                if (response.status.isSuccess()) {
                    val result = response.body<RedeemInfoDTO>()
                    redeemCodeData.postValue(result.yourCode)
                } else {
                    // A non-success status is decoded as an error body, and a null error field
                    // falls back to a fixed message.
                    val errorBody = response.body<RedeemErrorBody>(typeInfo<RedeemErrorBody>())
                    redeemErrorData.postValue(errorBody.error ?: "Error occured")
                }
            } catch (ce: Throwable) {
                // Rethrowing stops the cancel call in getCode from being shown to the UI as an
                // error.
                if (ce is CancellationException) throw ce
                // The message may be null, and observers then receive null.
                redeemErrorData.postValue(ce.message)
            }
        }
    }

    fun openPrivacyPolicy(context: Context) {
        coroutines.io.launch {
            try {
                // Any failure while loading the config is swallowed, so the link does not open.
                val config = configRepository.getConfig(false, false)
                // Opening the activity is done on the main dispatcher after the config has loaded.
                coroutines.main.launch {
                    navigation.openWebActivity(
                        context,
                        config.privacy,
                        stringProvider.getString(R.string.settings_privacy)
                    )
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Same flow as openPrivacyPolicy, but with the terms URL and title.
     */
    fun openTermsAndConditions(context: Context) {
        coroutines.io.launch {
            try {
                val config = configRepository.getConfig(false, false)
                coroutines.main.launch {
                    navigation.openWebActivity(
                        context,
                        config.terms,
                        stringProvider.getString(R.string.settings_terms)
                    )
                }
            } catch (_: Throwable) {
            }
        }
    }
}
