/*
 * Shows whether a Facebook account is linked to the signed-in user and lets the user link or
 * unlink it. On view creation the fragment injects its dependencies, reads the stored user and
 * calls setupFacebookLoginButton. With no access token, that method wires the login button to a
 * fresh CallbackManager; with a token, it asks the Graph API for the account's email and compares
 * it with the user's email. Unlinking goes through a confirmation dialog, then logs out, rebuilds
 * the button and clears WebView cookies.
 */
package vc.ucic.profile.subviews

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.example.core.coroutine.CoroutineScopeProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.ui.core.AuthUser

import javax.inject.Inject

import org.json.JSONException

import timber.log.Timber

import vc.ucic.data.providers.SocialFriendsProvider
import vc.ucic.profile.R as ProfileResources
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.databinding.FragmentConnectedAccountsBinding
import vc.ucic.profile.subviews.login.FacebookLoginButton
import vc.ucic.subviews.BaseFragment
import vc.ucic.uciccore.R

class ConnectedAccountsFragment : BaseFragment() {
    /**
     * Read in onViewCreated; its email decides whether the linked Facebook account counts as the
     * primary one.
     */
    private var currentUser: AuthUser? = null
    /**
     * Assigned only on the no-token path of setupFacebookLoginButton, and onActivityResult reads
     * it, so it must be assigned before a login result arrives.
     */
    private lateinit var callbackManager: CallbackManager

    @Inject
    lateinit var httpClientConfigurator: HttpClientConfigurator

    @Inject
    lateinit var coroutineScopeProvider: CoroutineScopeProvider

    private var _binding: FragmentConnectedAccountsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    private val binding get() = _binding!!
    override fun getLayoutResource(): Int = ProfileResources.layout.fragment_connected_accounts
    override val firebaseScreen: String get() = ""

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the Facebook SDK finish the login the button started and call
        // the FacebookCallback registered in setupButton.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectedAccountsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before setupFacebookLoginButton because the login success callback reads
        // httpClientConfigurator and coroutineScopeProvider.
        InjectorForProfile.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupFacebookLoginButton, because the Graph response is compared against
        // this user's email.
        currentUser = preferences.user
        setupFacebookLoginButton()
    }

    /**
     * Builds a themed confirmation dialog: "yes" unlinks the account of the given type, while "not
     * now" or cancelling leaves it linked.
     */
    private fun createLogoutDialog(type: Int) {
        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                context,
                ProfileResources.style.AlertDialogCustom
            )
        )
        builder.setMessage(getMessageByType(type))
        builder.setPositiveButton(ProfileResources.string.yes) { dialog, _ ->
            logoutAcoount(type)
            dialog.dismiss()
        }
        builder.setNegativeButton(ProfileResources.string.not_now) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setCancelable(true)

        val alert = builder.create()
        alert.show()
    }

    /**
     * Maps an account type to its prompt text; any other value, for example 2, shows only the app
     * name string.
     */
    private fun getMessageByType(type: Int) = when (type) {
        TWITTER -> ProfileResources.string.connected_accounts_unlink_twitter
        FACEBOOK -> ProfileResources.string.connected_accounts_unlink_facebook
        else -> ProfileResources.string.app_name
    }

    /**
     * LoginManager.logOut clears the current access token, so the setupFacebookLoginButton call
     * that follows takes the no-token path and shows the disconnected look.
     */
    private fun logoutAcoount(type: Int) {
        if (type == FACEBOOK) {
            binding.facebookAccount.loginManager.logOut()
            setupFacebookLoginButton()
            clearCookies(requireActivity().applicationContext)

        }
    }


    /**
     * Branches on the token read at entry. Without a token it prepares the login flow; with a
     * token it starts an async Graph "me" request. In both cases the overload called at the end
     * sets the text, colour and connected badge right away from that same token.
     */
    private fun setupFacebookLoginButton() {
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken == null) {
            // A new CallbackManager is created on every no-token pass, so the field always holds
            // the manager passed to the latest setupButton call.
            callbackManager = CallbackManager.Factory.create()
            binding.facebookAccount.setReadPermissions(
                listOf(
                    "email",
                    "public_profile",
                    "user_friends"
                )
            )
            binding.facebookAccount.setupButton(
                this,
                requireActivity(),
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    // The token is non-null by the time this runs, so the recursive call below
                    // takes the Graph path and shows the connected look.
                    override fun onSuccess(loginResult: LoginResult) {
                        activity?.let {
                            Toast.makeText(
                                it.applicationContext,
                                ProfileResources.string.facebook_connected,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Actualiza el botón o el UI según convenga
                        setupFacebookLoginButton()
                        // Enviar la lista de amigos al backend
                        SocialFriendsProvider.sendFacebookFriends(
                            accessToken = loginResult.accessToken,
                            httpClient = httpClientConfigurator.httpClient,
                            coroutineScopeProvider = coroutineScopeProvider
                        )
                    }

                    // A cancelled login leaves the button in its disconnected state.
                    override fun onCancel() {
                    }

                    override fun onError(error: FacebookException) {
                        Toast.makeText(
                            context,
                            R.string.social_login_with_facebook_failure,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
        } else {
            // The lambda runs after the request completes, so the badge and click-listener updates
            // come after the synchronous update at the end of this method.
            val request = GraphRequest.newMeRequest(accessToken) { `object`, _response ->
                try {
                    val fbEMail: String? = if (`object` != null && `object`.has("email"))
                        `object`.getString("email")
                    else
                        null
                    if (!TextUtils.equals(fbEMail, currentUser!!.email)) {
                        binding.facebookAccount.setOnClickListener {
                            createLogoutDialog(FACEBOOK)
                        }
                        binding.facebookPrimary.visibility =  View.GONE
                    } else {
                        binding.facebookPrimary.visibility = View.VISIBLE
                        binding.facebookConected.visibility = View.GONE
                    }
                } catch (ex: JSONException) {
                    Timber.e(ex, "setupFacebookLoginButton")
                } catch (ex: NullPointerException) {
                    Timber.e(ex, "setupFacebookLoginButton")
                }
            }
            val parameters = Bundle()
            // Asks for several profile fields, but the callback above reads only email.
            parameters.putString("fields", "id,first_name,last_name,email,gender,birthday")
            request.parameters = parameters
            request.executeAsync()
        }
        setupFacebookLoginButton(accessToken)
    }

    /**
     * Sets only the label text, its colour and the connected badge; the click behaviour is set
     * elsewhere.
     */
    private fun setupFacebookLoginButton(accessToken: AccessToken?) {
        if (accessToken != null) {
            binding.facebookLoginText.setText(ProfileResources.string.connected_account)
            binding.facebookLoginText.setTextColor(ContextCompat.getColor(requireContext(), ProfileResources.color.account_connected))
            binding.facebookConected.visibility = View.VISIBLE
        } else {
            binding.facebookLoginText.setText(ProfileResources.string.social_login_with_facebook)
            binding.facebookLoginText.setTextColor(ContextCompat.getColor(requireContext(), ProfileResources.color.account_disconnected))
            binding.facebookConected.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Type codes shared by createLogoutDialog, getMessageByType and logoutAcoount.
         */
        private const val TWITTER = 0
        private const val FACEBOOK = 1
        /**
         * Removes every cookie from the WebView CookieManager, then flushes so the removal reaches
         * persistent storage.
         */
        fun clearCookies(ctx: Context?) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
    }
}
