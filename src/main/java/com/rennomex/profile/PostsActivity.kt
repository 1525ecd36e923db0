/*
 * Shows a PostFragment for the profile of the user stored in preferences. onCreate injects the
 * factory, builds the view model from it and asks it to load that user's profile. When userData
 * emits, the fragment is created with the profile's id and own-profile flag and attached once
 * under TAG.
 */
package com.rennomex.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.ActivityPostsBinding
import com.rennomex.profile.domain.UserProfileObject
import com.rennomex.profile.fragment.PostFragment
import com.rennomex.profile.viewmodel.PostsActivityViewModel
import com.rennomex.profile.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.BaseActivity

class PostsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: PostsActivityViewModel
    private lateinit var binding: ActivityPostsBinding

    companion object {
        const val TAG = "posts"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, PostsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills viewModelFactory, which must be set before the ViewModelProvider call
        // below or the lateinit read throws.
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityPostsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(window) {
            statusBarColor = ContextCompat.getColor(this@PostsActivity, R.color.interfaceBackground)
            
            WindowInsetsControllerCompat(this, decorView).apply {
                // Status bar icons are drawn dark when night mode is off and light when it is on.
                isAppearanceLightStatusBars = !preferences.isNightModeEnabled
            }
        }

        binding.backFab.setOnClickListener { finish() }
        viewModel = viewModelFactory.let {
            ViewModelProvider(this, it)[PostsActivityViewModel::class.java]
        }
        viewModel.userData.observe(this) { userProfile: UserProfileObject ->
            val userId = userProfile.id
            val isOwnProfile = userProfile.isOwnProfile
            // Add the posts fragment only if it is not attached yet
            if (supportFragmentManager.findFragmentByTag(TAG) == null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.fragment,
                    PostFragment.createFragment(userId, isOwnProfile),
                    TAG
                )
                transaction.commit()
            }
            // Runs the commit at once so the fragment is attached before the observer returns; a
            // later emission then finds it by TAG and does not add a second one.
            supportFragmentManager.executePendingTransactions()
        }

        // With no stored user, no profile is requested, so this call never leads to the fragment
        // being added.
        preferences.user?.let { viewModel.displayUserProfile(it.userId) }
    }
}
