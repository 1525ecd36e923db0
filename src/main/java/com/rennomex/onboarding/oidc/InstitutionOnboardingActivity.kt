/*
 * Shows the result of an institution sign-in and routes the user onward from it. onCreate injects
 * the factory, builds the view model and sets up Compose, which picks a screen from the
 * AccountState in viewModel.actionState. It then reads the "code" and "state" query values from
 * the "sharing_url" Uri extra and hands them to the view model. A null state shows a loading
 * screen. Every callback leaves through navigation and, except the feedback ones, calls finish().
 */
package com.rennomex.onboarding.oidc

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.screens.InstitutionErrorScreen
import com.rennomex.multiplatform.ui.compose.screens.InstitutionExistingAccountScreen
import com.rennomex.multiplatform.ui.compose.screens.InstitutionSuccessScreen
import com.rennomex.multiplatform.ui.compose.screens.InstitutionWrongAccountScreen
import com.rennomex.multiplatform.ui.domain.onboarding.oidc.AccountState
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.viewmodel.InstitutionOnboardingActivityViewModel
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity

class InstitutionOnboardingActivity : BaseActivity() {

  /**
   * Filled by InjectorForOnboarding.inject in onCreate. Reading it before that throws, because it
   * is lateinit.
   */
  @Inject lateinit var viewModelFactory: OnboardingViewModelFactory

  /**
   * Assigned in onCreate before handleSharingUrl runs, since that method reads it.
   */
  lateinit var viewModel: InstitutionOnboardingActivityViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    InjectorForOnboarding.inject(this)

    super.onCreate(savedInstanceState)

    viewModel =
        ViewModelProvider(this, viewModelFactory)[InstitutionOnboardingActivityViewModel::class.java]

    setContent {
      val institutionState by viewModel.actionState.collectAsState()
      // currentState is null both before any state arrives and when the state has a null state
      // field. Either way the loading screen shows. A non-null currentState means institutionState
      // is non-null too, so each !! below holds.
      val currentState = institutionState?.state

      when {
        currentState == null -> {
          LoadingScreen()
        }

        else -> {
          when (currentState) {
            AccountState.SUCCESS ->
                InstitutionSuccessScreen(
                    viewModel,
                    institutionState!!,
                    {
                      navigation.openActivityAfterLogin(this@InstitutionOnboardingActivity)
                      finish()
                    },
                )
            // Both callbacks do the same thing: open the after-login activity and close this one.
            AccountState.CREDENTIALS_IN_USE ->
                InstitutionWrongAccountScreen(
                    viewModel,
                    institutionState!!,
                    {
                      navigation.openActivityAfterLogin(this@InstitutionOnboardingActivity)
                      finish()
                    },
                    {
                      navigation.openActivityAfterLogin(this@InstitutionOnboardingActivity)
                      finish()
                    },
                )
            AccountState.EXISTING_USER_SUCCESS ->
                InstitutionExistingAccountScreen(
                    viewModel,
                    institutionState!!,
                    {
                      navigation.openActivityAfterLogin(this@InstitutionOnboardingActivity)
                      finish()
                    },
                )
            AccountState.RETRY ->
                InstitutionErrorScreen(
                    viewModel,
                    institutionState!!,
                    {
                      // RETRY restarts onboarding with the intro shown, and this activity closes.
                      navigation.openOnboardingActivity(
                          this@InstitutionOnboardingActivity,
                          OnboardingParams(
                              showIntro = true,
                          ),
                      )
                      finish()
                    },
                    { emailSubject, user ->
                      navigation.openLegacyFeedbackActivity(
                          this@InstitutionOnboardingActivity,
                          emailSubject,
                          user,
                          "",
                      )
                    },
                )
            // Unlike RETRY, the first callback here only closes this activity and opens nothing
            // new.
            AccountState.UNKNOWN ->
                InstitutionErrorScreen(
                    viewModel,
                    institutionState!!,
                    { finish() },
                    { emailSubject, user ->
                      navigation.openLegacyFeedbackActivity(
                          this@InstitutionOnboardingActivity,
                          emailSubject,
                          user,
                          "",
                      )
                    },
                )
          }
        }
      }
    }

    // Runs last, after viewModel is assigned. State changes it causes then reach the
    // already-set-up Compose content.
    handleSharingUrl(intent)
  }

  /**
   * For example, a Uri with path /a/b and query ?code=X&state=Y calls setLoginParameters("b", "X",
   * "Y"). A missing code or state gives null for that argument.
   */
  fun handleSharingUrl(intent: Intent?) {
    // Comparing with true makes a null intent count the same as an intent without the extra.
    if (intent?.hasExtra("sharing_url") == true) {
      // Returns null when the extra is not a Uri. The segments and query names below then fall
      // back to empty.
      val url = IntentCompat.getParcelableExtra(intent, "sharing_url", Uri::class.java)

      val segments: List<String> = url?.pathSegments ?: emptyList()
      val queryParameterNames: Set<String>? = url?.queryParameterNames
      val queryParameters: HashMap<String, String> = hashMapOf()

      // Keys are renamed by mapQueryKey. All other names collapse onto "" and overwrite each
      // other, but only "Code" and "State" are read. A name with no value is stored as "".
      queryParameterNames?.forEach { queryParam ->
        queryParameters[queryParam.mapQueryKey()] = url?.getQueryParameter(queryParam) ?: ""
      }

      // The second path segment identifies the login provider.
      viewModel.setLoginParameters(
          segments[1],
          queryParameters["Code"],
          queryParameters["State"],
      )
    }
  }

  /**
   * The match is case-sensitive, so "Code" or "STATE" in the URL maps to "".
   */
  private fun String.mapQueryKey(): String =
      when (this@mapQueryKey) {
        "code" -> "Code"
        "state" -> "State"
        else -> ""
      }
}
