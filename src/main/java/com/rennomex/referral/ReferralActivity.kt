/*
 * Shows a screen where the user enters a referral code and submits it through ReferralViewModel. A
 * code passed in the launch intent is prefilled, and a text watcher switches the input and submit
 * button between activated and deactivated styles. Submitting shows a loader and calls
 * redeemReferral when a user is stored in preferences, otherwise checkReferral. The view model
 * answers through two observed messages: a success message dismisses the loader, shows a toast and
 * closes the screen, while an error message dismisses the loader and shows a toast but keeps the
 * screen open.
 */
package com.rennomex.referral

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.dialog.GroundLoadingDialog
import com.rennomex.core.ui.listener.setSafeOnClickListener
import com.rennomex.referral.dagger.InjectorForReferral
import com.rennomex.referral.databinding.ActivityReferralBinding
import com.rennomex.referral.viewmodel.ReferralModelFactory
import com.rennomex.referral.viewmodel.ReferralViewModel
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import vc.ucic.BaseActivity
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.ViewUtils

class ReferralActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ReferralModelFactory

    private lateinit var binding: ActivityReferralBinding

    private lateinit var referralViewModel: ReferralViewModel
    private var loadingDialog: GroundLoadingDialog? = null

    override fun onCreate(savedState: Bundle?) {
        InjectorForReferral.inject(this)

        super.onCreate(savedState)

        // Going back clears the promo code held by the view model; the handler's result is
        // clearPromoCode's constant true.
        setOnBackPressListener {
            clearPromoCode()
        }
        ScreenHelper.setStatusBarColour(
            this,
            ContextCompat.getColor(this, R.color.brandColor),
            true
        )

        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)

        referralViewModel = ViewModelProvider(this, viewModelFactory)[ReferralViewModel::class.java]

        // With no extra, or a null one, the field is left empty.
        intent?.getStringExtra(CODE_TO_REDEEM_ARG)?.let { binding.referralCodeEdit.setText(it) }

        // Cada vez subscribimos a "algo" se especifica en que pantalla se va a dar el update
        referralViewModel.redeemReferralMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                // Null or empty messages are ignored, so the loader is only dismissed once a real
                // message arrives.
                dismissLoader()
                showToast(binding.termsConditionsButton, message)
                finish()
            }
        }

        referralViewModel.redeemErrorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                dismissLoader()
                showToast(binding.termsConditionsButton, message)
            }
        }
        binding.referralCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No tenemos que poner nada
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No tenemos que poner nada
            }

            override fun afterTextChanged(s: Editable?) {
                // A single character such as "A" gives length 1 and the activated styles; clearing
                // the field restores the deactivated ones.
                val len = s.toString().length
                if (len > 0) {
                    binding.referralCodeSubmitContainer.background =
                        ContextCompat.getDrawable(this@ReferralActivity, R.drawable.referral_activated_button_background)
                    binding.referralCodeSubmit.setTextColor(
                        ContextCompat.getColor(
                            this@ReferralActivity, R.color.universalBlack_90
                        )
                    )
                    binding.referralCodeEdit.background = ContextCompat.getDrawable(this@ReferralActivity, R.drawable.refferal_activated_code_enter_background)
                } else {
                    binding.referralCodeSubmitContainer.background = ContextCompat.getDrawable(
                        this@ReferralActivity,
                        R.drawable.referral_deactivated_button_background
                    )
                    binding.referralCodeSubmit.setTextColor(
                        ContextCompat.getColor(
                            this@ReferralActivity, R.color.menuColorUniversal
                        )
                    )
                    binding.referralCodeEdit.background = ContextCompat.getDrawable(this@ReferralActivity, R.drawable.refferal_code_enter_background)
                }
            }
        }
        )
        binding.referralCodeSubmit.setOnClickListener { _ ->
            loadingDialog = GroundLoadingDialog.getAndShowLoader(this)
            // A stored user decides the call: redeemReferral when present, checkReferral
            // otherwise, both with the current field text.
            if (preferences.user != null) {
                referralViewModel.redeemReferral(binding.referralCodeEdit.text.toString())
            } else {
                referralViewModel.checkReferral(binding.referralCodeEdit.text.toString())
            }
        }

        binding.termsButton.setSafeOnClickListener { _ ->
            referralViewModel.openTermsAndConditions(this)
        }

        binding.privacyButton.setSafeOnClickListener { _ ->
            referralViewModel.openPrivacyPolicy(this)
        }

        binding.backButton.setOnClickListener { _ ->
            dismissLoader()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus the input and show the keyboard.
        binding.referralCodeEdit.apply {
            requestFocus()
            // Posting defers the keyboard call until after the focus request has been handled in
            // the current pass.
            post {
                ViewUtils.showKeyboard(binding.referralCodeEdit)
            }
        }
    }

    /**
     * dismissAllowingStateLoss still works after the activity's state is saved, and clearing the
     * field makes repeated calls do nothing.
     */
    private fun dismissLoader() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        } catch (e: NullPointerException) {
        }
    }

    private fun showToast(v: View, message: String?) {
        val toast = Toast.makeText(
            this, message,
            Toast.LENGTH_LONG
        )
        // Position the toast from the top using the height of the anchor view's parent.
        val parent = v.parent as View
        toast.setGravity(
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            0,
            (parent.height - 4 * toast.yOffset).coerceAtLeast(0)
        )
        toast.show()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars are hidden again every time the window regains focus, such as after a dialog
        // closes.
        if (hasFocus) {
            // Before API 30 the deprecated fullscreen flag is used, and from API 30 the window
            // insets controller is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                window.insetsController?.hide(WindowInsets.Type.systemBars())
            }
        }
    }

    private fun clearPromoCode(): Boolean {
        with(referralViewModel) {
            cleanPromoCode()
        }
        return true
    }

    companion object {

        private const val CODE_TO_REDEEM_ARG = "code_to_redeem"

        @JvmStatic
        fun makeIntent(context: Context, code: String?): Intent {
            return Intent(context, ReferralActivity::class.java).apply {
                putExtra(CODE_TO_REDEEM_ARG, code)
            }
        }
    }
}
