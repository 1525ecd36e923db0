/*
 * Onboarding screen where the user sets a username and can pick an avatar, then sends the changes
 * to the shared OnboardingViewModel. The view model is fetched in onViewCreated, and
 * onActivityCreated subscribes to its user-update LiveData. When an update arrives, the observer
 * consumes any stored referral code, dismisses the loading overlay and opens the sections screen.
 * Avatar picking goes through a lazily created SystemPhotoProvider whose results reach setAvatar,
 * which keeps a Base64 JPEG for the next submit. The host activity must forward activity results
 * through processActivityResult for the photo flow to finish.
 */
package com.rennomex.onboarding.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.dialog.GroundDarkLoadingDialog
import com.rennomex.core.ui.graphics.getRotationAngle
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.onboarding.R
import com.rennomex.onboarding.dagger.InjectorForOnboarding
import com.rennomex.onboarding.databinding.OnboardingUserInfoScreenBinding
import com.rennomex.onboarding.model.OnboardingViewModel
import com.rennomex.onboarding.model.OnboardingViewModelFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.helper.BitmapHelper
import vc.ucic.helper.mediaproviders.SystemMediaProvider
import vc.ucic.helper.mediaproviders.SystemPhotoProvider
import vc.ucic.helper.transformation.CircleBorderTransform
import vc.ucic.subviews.BaseFragment
import vc.ucic.util.ActivityUtils
import vc.ucic.util.PicassoUtils
import vc.ucic.util.ViewUtils

class UserInfoFragment : BaseFragment() {
    private var _binding: OnboardingUserInfoScreenBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: OnboardingViewModelFactory

    private lateinit var model: OnboardingViewModel

    private var mLoadingDialog: GroundDarkLoadingDialog? = null
    private var mPhotoProvider: SystemPhotoProvider? = null
    /**
     * Base64 JPEG of the most recently picked avatar; stays null until a photo is picked, and is
     * sent on submit only when non-empty.
     */
    private var base64Photo: String? = null
    override val firebaseScreen: String
        get() = ""
    override fun getLayoutResource(): Int = R.layout.onboarding_user_info_screen

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on model being assigned in onViewCreated, which runs before onActivityCreated;
        // otherwise the lateinit access would throw.
        val userUpdateLiveData = model.userUpdateLiveData
        userUpdateLiveData.observe(viewLifecycleOwner) { userUpdateBody ->
            val referralCode = preferences.getStringValue("code_to_redeem", "")
            if (!TextUtils.isEmpty(referralCode)) {
                model.consumeReferralCode(referralCode)
            }
            safeDismissLoadingOverlay()
            model.openSectionsScreen(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is already set when
        // onViewCreated builds the view model.
        InjectorForOnboarding.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OnboardingUserInfoScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = requireActivity()
        // Scoped to the activity, so the same view model instance is shared with anything else in
        // that activity using this factory and class.
        model = ViewModelProvider(act, viewModelFactory)[OnboardingViewModel::class.java]
        val user = preferences.user
        user?.let {
            val fullName = user.fullName
            val avatar = user.avatar
            // Focus and the keyboard go to the username field only when a stored full name exists
            // and is not the literal "Someone".
            if (!TextUtils.isEmpty(fullName) && !fullName.equals("Someone")) {
                binding.usernameEditText.requestFocus()
                ViewUtils.showKeyboard(binding.usernameEditText)
            }
            if (!TextUtils.isEmpty(avatar)) {
                PicassoUtils.loadAvatarWithSizeAndWhiteCircleTransformation(
                    avatar,
                    R.drawable.onboarding_profile_icon,
                    binding.avatarIcon
                )
            }
        }
        binding.avatarIcon.setOnClickListener { v: View? -> pickAvatar() }
        binding.setUsername.setOnClickListener { v: View? -> validateUsernameAndFinishOnboarding() }
        binding.usernameEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The 4-character threshold mirrors the check in
                // validateUsernameAndFinishOnboarding, but here it counts untrimmed text: "abc"
                // stays in the divider colour and "abcd" switches to the menu colour.
                binding.setUsername.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (s.length >= 4) R.color.menuColorUniversal else R.color.menuDividerColorUniversal
                    )
                )
                // The container is highlighted as soon as any character is typed and reverts when
                // the field is empty.
                binding.enterUserNameContainer.setBackgroundResource(
                    if (s.length > 0) R.drawable.onboarding_edit_highlighted_background else R.drawable.onboarding_edit_background
                )
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // The back control delegates to the activity's own back handling.
        view.findViewById<View>(R.id.back)!!.setOnClickListener { v: View? -> requireActivity().onBackPressed() }
    }

    /**
     * The host must call this for photo results to arrive; if no pick has started yet, the
     * provider is null and the result is ignored.
     */
    fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mPhotoProvider != null) {
            mPhotoProvider!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun pickAvatar() {
        // Created on the first tap and reused for later taps, so only one listener is ever
        // attached.
        if (mPhotoProvider == null) {
            mPhotoProvider = SystemPhotoProvider(
                this,
                preferences,
                object : SystemMediaProvider.Listener {
                    override fun onMediaAvailable(bitmap: Bitmap) {
                        setAvatar(bitmap)
                    }

                    override fun onMediaAvailable(mediaLocation: Uri) {
                        try {
                            val bmp =
                                BitmapHelper.getBitmapFromUri(mediaLocation, activity)
                            // A zero angle means the decoded bitmap is already upright and is used
                            // as is.
                            val angle: Float = getRotationAngle(activity!!, mediaLocation)
                            if (angle == 0f) {
                                setAvatar(bmp!!)
                            } else {
                                val rotated = BitmapHelper
                                    .rotateBitmap(bmp, angle)
                                // rotateBitmap may hand back the same instance, so the source is
                                // recycled only when a new bitmap was produced.
                                if (bmp != rotated) {
                                    bmp!!.recycle()
                                }
                                // copy into a separate immutable bitmap before the rotated one is recycled
                                val rotatedCopy = rotated!!.copy(rotated.config!!, false)
                                // The copy is independent of the rotated bitmap, so recycling the
                                // rotated one here leaves the copy usable.
                                rotated.recycle()
                                setAvatar(rotatedCopy!!)
                            }
                        } catch (e: IOException) {
                            Timber.e(e, "onMediaAvailable()")
                            Toast.makeText(
                                activity,
                                getString(R.string.could_not_retrieve_photo),
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }
                    }

                    override fun onFailure() {
                        Timber.e(Throwable("Failed to get photo"))
                        Toast.makeText(
                            activity,
                            R.string.could_not_retrieve_photo,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        }
        // Runs on every tap, including the first, after the provider exists.
        mPhotoProvider?.checkCameraPermissionAndLaunchCamera()
    }

    /**
     * Any exception from dismissing is swallowed, and a null dialog makes this a no-op.
     */
    private fun safeDismissLoadingOverlay() {
        try {
            mLoadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    private fun setAvatar(bitmap: Bitmap) {
        val baos = ByteArrayOutputStream()
        // Encoded at JPEG quality 90; Base64.DEFAULT inserts line breaks in the output string.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos)
        base64Photo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
        binding.avatarIcon.setImageBitmap(CircleBorderTransform().transform(bitmap))
        // The bitmap is recycled after encoding and display, so callers must not use it
        // afterwards.
        bitmap.recycle()
    }

    private fun validateUsernameAndFinishOnboarding() {
        // Logged on every tap, even when validation then rejects the name.
        multiplatformLogger.logSimpleAmplitudeEvent("Registration-Username")
        val username =
            binding.usernameEditText.text.toString().trim { it <= ' ' }
        // Any trimmed name shorter than 4 characters is rejected; "ab" from the example above
        // shows the toast and sends nothing.
        if (username.isEmpty() || username.length < 4) {
            Toast.makeText(
                activity,
                R.string.onboarding_short_username,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The loader is shown only for a live activity and kept so safeDismissLoadingOverlay
            // can close it later.
            if (ActivityUtils.isActivityDead(activity) == false) {
                (requireActivity() as AppCompatActivity).let {
                    mLoadingDialog = GroundDarkLoadingDialog.getAndShowDarkLoader(
                        it,
                        R.style.FullscreenTheme
                    )
                }
            }
            val body = UserUpdateBody()
            var updateNeeded = false // only make updates if necessary
            // A stored user is required here; a null user throws.
            val user = preferences.user!!
            val fullName = user.fullName
            // The name is sent only if none is stored or it differs: a stored "alex" with a typed
            // "alex" leaves the username out of the body.
            if (fullName == null || username != fullName && !username.isEmpty()) {
                body.username = username
                updateNeeded = true
            }
            // The avatar is added only when one was picked on this screen.
            if (base64Photo != null && base64Photo!!.isNotEmpty()) {
                body.avatarBuffer = base64Photo
                updateNeeded = true
            }
            if (updateNeeded) {
                // Progress is set to 75 before the update; the userUpdateLiveData observer later
                // dismisses the overlay and moves on.
                model.onLoginProgressUpdated(75)
                val context = requireActivity()
                model.performUserInfoUpdates(context, body)
            } else {
                // No update request is made in this branch, so the overlay is dismissed here
                // instead of by the observer.
                safeDismissLoadingOverlay()
                model.userInfoUnchanged()
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return UserInfoFragment()
        }
    }
}
