/*
 * Shows one user's profile, loaded by the id in the launching intent's "userID" extra. The view
 * model's first stream fills the avatar, name and tag in the header and the collapsed toolbar, and
 * its second stream builds the tabbed pager. The app bar's scroll offset drives fades between the
 * large header avatar and the toolbar's name and avatar. The base drag activity's callbacks set
 * flags that decide whether the screen may be dragged down. The tab and page listeners are built
 * in onCreate, attached in onResume and removed in onPause.
 */
package com.rennomex.profile

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.listener.AppBarOffsetListener
import com.rennomex.core.ui.listener.ToolbarScrollListener
import com.rennomex.core.ui.recycler.canViewSlideDown
import com.rennomex.core.ui.visible
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.profile.adapter.ProfilePagerAdapter
import com.rennomex.profile.R
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.ActivityUserProfileBinding
import com.rennomex.profile.domain.UserProfileObject
import com.rennomex.profile.viewmodel.UserProfileActivityViewModel
import com.rennomex.profile.viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlin.math.abs
import vc.ucic.BaseDragActivity
import vc.ucic.subviews.profile.CreateProfileDialog
import vc.ucic.util.PicassoUtils
import vc.ucic.util.ViewUtils

/**
 * Acts as its own ToolbarScrollListener, through AppBarOffsetListener, to track expanded and
 * collapsed state, and as an app bar offset listener to run the header and toolbar fades.
 */
class UserProfileActivity : BaseDragActivity(), ToolbarScrollListener,
    AppBarLayout.OnOffsetChangedListener {
    /**
     * Assigned in onCreate and only registered or unregistered in onResume and onPause, so these
     * lateinit fields are set before first use.
     */
    private lateinit var pageChangeListener: ViewPager2.OnPageChangeCallback
    private lateinit var tabSelectionListener: TabLayout.OnTabSelectedListener

    /**
     * Filled by InjectorForProfile.inject at the start of onCreate, before ViewModelProvider reads
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Stays null when the intent carries no "userID" extra, and then no profile is requested.
     */
    private var userId: String? = null
    private lateinit var binding: ActivityUserProfileBinding

    companion object {
        private fun closeOnClick(activity: UserProfileActivity, view: View) {
            activity.finish()
        }

        /**
         * Loads the same icon into the header and toolbar avatars with a circle transformation,
         * using user_default as the placeholder.
         */
        private fun bindProfile(activity: UserProfileActivity, userObject: UserProfileObject) {
            PicassoUtils.loadAvatarWithCircleTransformation(
                userObject.icon, ContextCompat.getDrawable(
                    activity,
                    R.drawable.user_default
                ),
                activity.binding.profileImage
            )
            PicassoUtils.loadAvatarWithCircleTransformation(
                userObject.icon, ContextCompat.getDrawable(
                    activity,
                    R.drawable.user_default
                ),
                activity.binding.profileImageInToolbar
            )

            // Only on the viewer's own profile are the edit button (when the layout has one) and a
            // tap on the header avatar wired to showEditProfile.
            if (userObject.isOwnProfile) {
                activity.findViewById<ImageButton>(R.id.profile_edit)?.apply {
                    setOnClickListener { activity.showEditProfile() }
                }?.visible()
                activity.binding.profileImage.setOnClickListener { activity.showEditProfile() }
                if (userObject.tag.isNotEmpty()) activity.binding.profileTag.apply {
                    text = userObject.tag
                }.visible()
            }

            activity.binding.profileName.text = userObject.name
            activity.binding.profileNameInToolbar.text = userObject.name
            // Applies to every profile: a non-empty tag is shown, and an empty one collapses the
            // tag view to gone.
            if (userObject.tag.isNotEmpty()) {
                activity.binding.profileTag.apply { text = userObject.tag }.visible()
            } else {
                activity.binding.profileTag.gone()
            }
        }

        /**
         * Re-applies the toolbar and avatar margins on each insets dispatch and returns the insets
         * unchanged, so child views still receive them.
         */
        private fun handleWindowInsets(
            activity: UserProfileActivity,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            activity.applyToolbarMargins(activity.getRootView())
            return insets
        }

        /**
         * The "userID" key must match the one read in onCreate, or the screen opens without
         * loading a profile.
         */
        @JvmStatic
        fun makeUserProfileIntent(context: Context, userId: String): Intent {
            return Intent(context, UserProfileActivity::class.java).apply {
                putExtra("userID", userId)
            }
        }
    }

    private fun isGuestUser(): Boolean {
        return preferences.user.isGuest()
    }

    private fun showEditProfile() {
        // Non-guests go to the Account section of settings, and guests instead get a
        // CreateProfileDialog built with the edit-profile description text.
        if (!isGuestUser()) navigation.openSettingsActvity(this, SettingsContentType.Account) else getString(R.string.dialog_profile_desc_edit_profile).let {
            CreateProfileDialog.getInstance(it, navigation)
            .show(supportFragmentManager, "profile") }
    }

    /**
     * Runs a 200 ms alpha animation, and fillAfter keeps the final alpha after it ends. The view's
     * visibility property itself is never changed, so a faded view still takes up layout space.
     */
    private fun fadeView(v: View, visibility: Int) {
        val anim: AlphaAnimation = if (visibility == View.VISIBLE) {
            AlphaAnimation(0.0f, 1.0f)
        } else {
            AlphaAnimation(1.0f, 0.0f)
        }
        anim.duration = 200
        anim.fillAfter = true
        v.startAnimation(anim)
    }

    /**
     * Looks up the toolbar and header avatar by id inside the given view and adjusts only those
     * that exist, and a null view is ignored.
     */
    private fun applyToolbarMargins(view: View?) {
        if (view != null) {
            val toolbar = view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            val profileImage = view.findViewById<ImageView>(R.id.profileImage)

            if (toolbar != null) {
                ViewUtils.setToolbarMargins(this, toolbar)
            }

            if (profileImage != null) {
                ViewUtils.setViewMargins(this, profileImage)
            }
        }
    }

    @TargetApi(21)
    private fun setupWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { insetsView, insets -> handleWindowInsets(this, insetsView, insets) }
    }

    /**
     * Starts true to match the expanded header, and the flag makes the fade run once per threshold
     * crossing rather than on every offset event.
     */
    private var profileImageShown = true

    /**
     * Example: with totalScrollRange 300, an offset of -90 gives 0.3 and fades the avatar out, and
     * -60 gives 0.2 and fades it back in.
     */
    private fun updateProfileImageVisibility(percentage: Float) {
        if (percentage >= 0.3f) {
            if (profileImageShown) {
                fadeView(binding.profileImage, View.INVISIBLE)
                profileImageShown = false
            }
        } else {
            if (!profileImageShown) {
                fadeView(binding.profileImage, View.VISIBLE)
                profileImageShown = true
            }
        }
    }

    private var toolbarNameShown = false

    /**
     * With range 300, the toolbar name and avatar appear from an offset of -270 (0.9). Between 0.3
     * and 0.9, neither the header avatar nor the toolbar name is shown.
     */
    private fun updateToolbarVisibility(percentage: Float) {
        if (percentage >= 0.9f) {
            if (!toolbarNameShown) {
                fadeView(binding.profileNameInToolbar, View.VISIBLE)
                fadeView(binding.profileImageInToolbar, View.VISIBLE)
                toolbarNameShown = true
            }
        } else {
            if (toolbarNameShown) {
                fadeView(binding.profileNameInToolbar, View.INVISIBLE)
                fadeView(binding.profileImageInToolbar, View.INVISIBLE)
                toolbarNameShown = false
            }
        }
    }

    /**
     * Written only by the drag callbacks below, and isExpanded gates canSlideDown.
     */
    private var isExpanded = false
    private var isCollapsed = false

    override fun between() {
        isExpanded = false
        isCollapsed = false
    }

    /**
     * Child 0 of the ViewPager2 is searched for postRecycler first, then recentRecycler. The first
     * list found decides: slide-down needs that list to allow it and the app bar to be expanded.
     * If neither list is found, or any lookup throws, the result is true.
     */
    override fun canSlideDown(startY: Float): Boolean {
        try {
            binding.viewPager.apply {
                get(0).let { view ->
                    view.findViewById<RecyclerView?>(R.id.postRecycler)?.let { recyclerView ->
                        return recyclerView.canViewSlideDown() && isExpanded
                    }
                    view.findViewById<RecyclerView?>(R.id.recentRecycler)?.let { recyclerView ->
                        return recyclerView.canViewSlideDown() && isExpanded
                    }
                }
            }

        } catch (t: Throwable) {

        }

        return true
    }

    /**
     * Horizontal drag-to-dismiss is never allowed on this screen.
     */
    override fun canSlideRight(startX: Float, startY: Float): Boolean = false

    override fun collapsed() {
        isExpanded = false
        isCollapsed = true
    }

    /**
     * Sets the same flags as expanded, so canSlideDown may allow dragging from this state too.
     */
    override fun collapsedWithSlidePermission() {
        isExpanded = true
        isCollapsed = false
    }

    override fun expanded() {
        isExpanded = true
        isCollapsed = false
    }

    override fun getRootView(): View {
        // The !! throws if the inflated layout has no profile_screen view, and insets setup and
        // margins depend on this root.
        return findViewById<View>(R.id.profile_screen)!!
    }

    override fun onSlidingFinished() {

    }

    override fun onSlidingStarted() {

    }

    private lateinit var viewModel: UserProfileActivityViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before the ViewModelProvider call, so
        // viewModelFactory is set when it is read.
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.interfaceBackground)
        // Dark status and navigation bar icons are requested only when night mode is off, to stay
        // readable on the interfaceBackground color.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            !preferences.isNightModeEnabled
        window.navigationBarColor = ContextCompat.getColor(this, R.color.interfaceBackground)
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightNavigationBars =
            !preferences.isNightModeEnabled
        setupWindowInsets(getRootView())
        // This listener feeds the drag state callbacks, while the second offset listener added
        // below drives the fades.
        binding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(this, null))
        tabSelectionListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // Switches the page without smooth scrolling and recolors the selected tab's
                    // custom title, if it has one.
                    binding.viewPager.setCurrentItem(position, false)
                    customView?.findViewById<TextView>(R.id.title)?.setTextColor(
                        ContextCompat.getColor(
                            this@UserProfileActivity,
                            R.color.textColor
                        )
                    )
                    select()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.title)?.setTextColor(
                    ContextCompat.getColor(
                        this@UserProfileActivity,
                        R.color.interfaceUnselectedText
                    )
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        }
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                @Px positionOffsetPixels: Int
            ) {
            }

            // Keeps the selected tab and its title color in step when the page changes by swiping.
            override fun onPageSelected(position: Int) {
                binding.viewPagerTabLayout.getTabAt(position)?.apply {
                    customView?.findViewById<TextView>(R.id.title)?.setTextColor(
                       ContextCompat.getColor(
                           this@UserProfileActivity,
                           R.color.textColor
                       )
                    )
                    select()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {}

        }
        binding.profileBackInToolbar.setOnClickListener { closeOnClick(this, it) }
        binding.appbar.addOnOffsetChangedListener(this)

        viewModel =
            ViewModelProvider(this, viewModelFactory)[UserProfileActivityViewModel::class.java]
        // Each emission rebinds the whole header, so a repeated value is simply applied again.
        viewModel.userData.observe(this) {
            bindProfile(this, it)
        }
        // The pages (recently viewed, and posts when the user has any) come with the profile's
        // additional info.
        viewModel.postsAndRecentData.observe(this) { user ->
            val pagerAdapter = ProfilePagerAdapter(this, this, user)
            // Each emission installs a new adapter and attaches a new TabLayoutMediator, with
            // titles taken from the adapter for each position.
            binding.viewPager.adapter = pagerAdapter
            TabLayoutMediator(binding.viewPagerTabLayout, binding.viewPager) { tab, position ->
                tab.text = pagerAdapter.getPagerTitle(position)
            }.attach()
        }
        userId = intent.getStringExtra("userID")
        // Loading starts only when the extra is present, and the observers above are already
        // registered to receive the results.
        userId?.let { viewModel.displayUserProfile(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val collapseThreshold = appBarLayout.totalScrollRange
        // Gives 0 when expanded and 1 when fully collapsed, since verticalOffset runs from 0 down
        // to -totalScrollRange. If totalScrollRange is 0, 0f/0f is NaN, every threshold check
        // fails, and the avatar is shown while the toolbar name stays hidden.
        val percentage = abs(verticalOffset).toFloat() / collapseThreshold.toFloat()
        updateProfileImageVisibility(percentage)
        updateToolbarVisibility(percentage)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so the listeners are registered only while the activity is in the
        // foreground.
        binding.viewPagerTabLayout.clearOnTabSelectedListeners()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        binding.viewPagerTabLayout.addOnTabSelectedListener(tabSelectionListener)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
    }
}
