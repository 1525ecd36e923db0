/*
 * Drives a RecyclerView menu of settings and profile rows from a list of LeftSideMenuItem values
 * plus some per-screen state that the host pushes in through the setters. Each setter replaces its
 * piece of state and then rebinds every row. To show a row, getItemViewType turns the item's
 * MenuType into a view-type id, onCreateViewHolder inflates the layout and holder for that id, and
 * onBindViewHolder fills the holder. Plain rows get click handlers that open a screen through
 * Navigation or an intent and then log a "More-MoreMenuItem" event through the logger. Section
 * rows pass their sub-items, links and profiles to a nested adapter held by the holder, and the
 * profile row shows the stored user with subscription buttons.
 */
package com.rennomex.more.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.config.repository.domain.getDefaultConfig
import com.rennomex.core.logger.Logger
import com.rennomex.more.R
import com.rennomex.more.adapter.viewholder.LeftSideMenuDelimiterViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuItemEditionViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuItemViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuProfileItemViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuSelectorViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuSimpleItemViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuSimpleSectionViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuVersionViewHolder
import com.rennomex.more.domain.LeftSideMenuItem
import com.rennomex.more.isLocked
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import timber.log.Timber
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.navigation.Navigation
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.PushUtils

/**
 * The activity is used for navigation calls and string lookups, and all constructor dependencies
 * are passed on to section holders when they are created; user starts as the constructor value and
 * is replaced only by setUser.
 */
class ProfileAdapter(
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val navigation: Navigation,
    private val logger: Logger,
    private val preferences: Preferences,
    private val paidFeatureStorage: PaidFeatureStorage,
    private var user: AuthUser?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order; the adapter owns this list and it is changed only by setItems, so
     * positions from RecyclerView index straight into it.
     */
    private val menuItems: MutableList<LeftSideMenuItem> = mutableListOf()
    /**
     * Plan text shown in the profile row's status view; it stays empty until setPlans is called.
     */
    private var plans = ""
    /**
     * Text shown as-is in the profile row; it stays empty until setRegistrationDate is called.
     */
    private var registrationDate = ""
    /**
     * Starts from getDefaultConfig so the link getters and the feedback row can read it before
     * setSettingsLinks runs; a field left empty here makes its getter fall back to a string
     * resource.
     */
    private var settingsLinks: Configuration = getDefaultConfig()
    /**
     * Copied into each section holder's nested adapter on bind; it is not read anywhere else in
     * this class.
     */
    private val profiles: MutableList<OnboardingProfile> = mutableListOf()

    private fun getAboutLink(): String {
        val defaultLink = activity.getString(R.string.settings_about_link)
        return if (settingsLinks.about.isNotEmpty()) settingsLinks.about else defaultLink
    }

    private fun getBiasLink(): String {
        val defaultLink = activity.getString(R.string.settings_bias_link)
        return if (settingsLinks.biasAbout.isNotEmpty()) settingsLinks.biasAbout else defaultLink
    }

    private fun getBlindspotLink(): String {
        val defaultLink = activity.getString(R.string.settings_blindspot_link)
        return if (settingsLinks.blindspotSubscribe.isNotEmpty()) settingsLinks.blindspotSubscribe else defaultLink
    }

    /**
     * Unlike the other getters, the Reddit and Twitter links come only from string resources and
     * cannot be overridden by configuration.
     */
    private fun getRedditLink(): String {
        return activity.getString(R.string.settings_blindspotter_reddit_link)
    }

    private fun getTwitterLink(): String {
        return activity.getString(R.string.settings_blindspotter_twitter_link)
    }

    private fun getBurstLink(): String {
        val defaultLink = activity.getString(R.string.settings_burst_buble_link)
        return if (settingsLinks.burstYourBubbleSubscribe.isNotEmpty()) settingsLinks.burstYourBubbleSubscribe else defaultLink
    }

    private fun getHelpLink(): String {
        val defaultLink = activity.getString(R.string.settings_help_link)
        return if (settingsLinks.help.isNotEmpty()) settingsLinks.help else defaultLink
    }

    private fun getPrivacyLink(): String {
        val defaultLink = activity.getString(R.string.settings_privacy_link)
        return if (settingsLinks.privacy.isNotEmpty()) settingsLinks.privacy else defaultLink
    }

    private fun getTermsLink(): String {
        val defaultLink = activity.getString(R.string.settings_terms_link)
        return if (settingsLinks != null && settingsLinks.terms.isNotEmpty()) settingsLinks.terms else defaultLink
    }

    /**
     * Builds tracking names from the localized row label, so the logged value depends on the
     * device language; for example, a label "Suggest Source" becomes "SuggestSource".
     */
    private fun removeSpaces(value: String) = value.replace(" ", "")

    override fun getItemCount() = menuItems.size

    /**
     * The ordinal depends on the order in which MenuType declares its constants, so adding or
     * moving a constant there changes which row gets which layout. Ordinals 9 and 30 share the
     * switch layout, and every ordinal not listed falls through to the plain item layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Keyed by the MenuType ordinal
        return when (menuItems[position].menuType.ordinal) {
            19 -> VIEW_TYPE_NIGHT_MODE_ITEM
            31 -> VIEW_TYPE_EDITTION_ITEM
            29 -> VIEW_TYPE_SUBMENU
            9, 30 -> VIEW_TYPE_SWITCH_ITEM
            16 -> VIEW_TYPE_VERSION
            10 -> VIEW_TYPE_TRANSLATION_ITEM
            8 -> VIEW_TYPE_AUTO_PLAY_ITEM
            33 -> VIEW_TYPE_PROFILE_ITEM
            else -> VIEW_TYPE_ITEM
        }
    }

    /**
     * Binds only three of the view types: plain items, sections and the profile row. Holders of
     * the other types are created by onCreateViewHolder but get nothing set here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed from menuItems so that the cast in each branch matches the
        // holder that onCreateViewHolder built for the same position.
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            VIEW_TYPE_ITEM -> {
                val item = menuItems[position]
                val viewHolder = holder as LeftSideMenuItemViewHolder
                viewHolder.textView.setText(item.text)
                // The description view is optional in the layout; a description resource id of 0
                // means there is none, so the view is hidden instead of being given an invalid id.
                viewHolder.descriptionView?.run {
                    if (item.description != 0) {
                        setText(item.description)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
                // A locked item, as decided by paidFeatureStorage, shows a lock icon instead of
                // the open-setting arrow, but the click below still runs the same branch for it.
                viewHolder.actionView?.setImageResource(if (item.isLocked(paidFeatureStorage)) R.drawable.ic_lock else R.drawable.ic_action_open_setting)
                // Made once per bind and captured by the click listener, so every click on this
                // row reuses the same map and overwrites the "Item" key.
                val properties = HashMap<String, String>()
                // Computed at bind time from the item's text resource, not at click time.
                val trackingName = removeSpaces(activity.getString(item.text))
                // Each branch sets the "Item" tracking value and opens its screen; the event is
                // logged after the when for every menu type, including those that add no property.
                viewHolder.itemView.setOnClickListener { view ->
                    val context = view.context
                    // Branches that set a fixed "Item" string log the same name whatever the UI
                    // language is; the others log the space-stripped localized label.
                    when (item.menuType) {
                        MenuType.LOGIN -> {
                            navigation.openOnboardingActivity(activity, OnboardingParams())
                            properties["Item"] = trackingName
                        }
                        MenuType.SUBSCRIPTION -> {
                            navigation.openMySubscriptionActivity(activity)
                            properties["Item"] = trackingName
                        }
                        MenuType.ALERTS -> {
                            navigation.openEditNotificationsActivity(activity, "Settings")
                            properties["Item"] = trackingName
                        }
                        MenuType.SUGGEST_NEWS_SOURCE -> {
                            navigation.openNewSourcesActivity(context)
                            properties["Item"] = trackingName
                        }
                        MenuType.FEEDBACK -> {
                            // The feedback screen takes its address from the configuration and
                            // reads the user from preferences, not from the adapter's user field.
                            navigation.openLegacyFeedbackActivity(context, settingsLinks.feedbackEmail, preferences.user)
                            properties["Item"] = "Feedback"
                        }
                        MenuType.HELP -> {
                            navigation.openWebActivity(context, getHelpLink(), context.getString(R.string.settings_help))
                            properties["Item"] = trackingName
                        }
                        MenuType.REVIEW -> {
                            // The market URI opens the store app when an activity can resolve it;
                            // otherwise the equivalent web URL is started, so the store page still
                            // opens on devices without a store app.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lannorio"))
                            // resolveActivity returns null when nothing on the device can handle
                            // the intent, which selects the https fallback.
                            context.startActivity(
                                if (intent.resolveActivity(context.packageManager) == null) Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.lannorio")
                                ) else intent
                            )
                            properties["Item"] = "Review"
                        }
                        MenuType.SHARE -> {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.putExtra(Intent.EXTRA_TEXT, context.getText(R.string.share_text))
                            intent.type = "text/plain"
                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.settings_share)))
                            properties["Item"] = trackingName
                        }
                        // This branch sets no property, so the event below is logged with an empty
                        // map on the first click.
                        MenuType.TEST_PUSH -> PushUtils.sentTestPush(context, preferences, navigation)
                        MenuType.TERMS -> {
                            properties["Item"] = "TermsAndConditions"
                            navigation.openWebActivity(context, getTermsLink(), context.getString(R.string.settings_terms))
                        }
                        MenuType.PRIVACY -> {
                            properties["Item"] = trackingName
                            navigation.openWebActivity(context, getPrivacyLink(), context.getString(R.string.settings_privacy))
                        }
                        MenuType.ABOUT -> {
                            properties["Item"] = trackingName
                            navigation.openWebActivity(context, getAboutLink(), context.getString(R.string.settings_about_ground))
                        }
                        MenuType.BIAS -> {
                            properties["Item"] = trackingName
                            navigation.openWebActivity(context, getBiasLink(), context.getString(R.string.settings_bias))
                        }
                        MenuType.REFERAL_INVITE -> {
                            properties["Item"] = "Invite"
                            navigation.openRecommendSettingsActivity(context)
                        }
                        MenuType.REFERAL_CODE -> {
                            properties["Item"] = "Redeem"
                            navigation.openReferralActivity(context)
                        }
                        // Night mode and edition rows get a tracking name and no navigation here,
                        // and normally use their own layouts through getItemViewType.
                        MenuType.NIGHT_MODE -> {
                            properties["Item"] = trackingName
                        }
                        MenuType.EDITTION -> {
                            properties["Item"] = trackingName
                        }
                        MenuType.BLINDSPOT -> {
                            properties["Item"] = "BlindspotReport"
                            navigation.openWebActivity(context, getBlindspotLink(), context.getString(R.string.settings_blindspot))
                        }
                        MenuType.BURST -> {
                            properties["Item"] = "BurstYourBubble"
                            navigation.openWebActivity(context, getBurstLink(), context.getString(R.string.settings_burst_buble))
                        }
                        MenuType.BLINDSPOT_TWITTER -> {
                            properties["Item"] = "TwitterBlindspotter"
                            navigation.openWebActivity(context, getTwitterLink(), context.getString(R.string.settings_blindspot_twitter))
                        }
                        MenuType.BLINDSPOT_REDDIT -> {
                            properties["Item"] = "RedditBlindspotter"
                            navigation.openWebActivity(context, getRedditLink(), context.getString(R.string.settings_blindspot_reddit))
                        }
                        MenuType.REMOVE_SOURCES -> {
                            // The "blockedSourceLimit" feature flag decides the branch: when it is
                            // disabled the user gets a subscription dialog and no "Item" is
                            // recorded; when it is enabled the sources screen opens.
                            if (!paidFeatureStorage.getFeature("blockedSourceLimit").enabled) {
                                navigation.openSubscriptionForSourceRemovalDisabledDialog(
                                    activity,
                                    activity.getString(R.string.subscribe_remove_source_disabled_title_text),
                                    activity.getString(R.string.subscribe_manage_sources_and_topics_description_text)
                                )
                            } else {
                                properties["Item"] = "ManageSourcesAndTopics"
                                navigation.openRemoveSources(context, "Sources")
                            }
                        }
                        MenuType.RECENT -> {
                            properties["Item"] = trackingName
                            navigation.openRecentActvity(context)
                        }
                        MenuType.SAVED -> {
                            properties["Item"] = trackingName
                            navigation.openFollowedEventsActivity(context)
                        }
                        MenuType.POSTS -> {
                            // Reads the adapter's user field when the row is clicked, so a later
                            // setUser call affects rows that are already bound; guests get the
                            // profile-creation dialog instead of the posts screen.
                            if (user.isGuest()) {
                                navigation.openUserProfileCreationDialog(activity, activity.getString(R.string.dialog_profile_desc_post))
                            } else {
                                properties["Item"] = trackingName
                                navigation.openPostsActvity(context)
                            }
                        }
                        else -> {}
                    }
                    // Logged on every click, after navigation has started.
                    logger.logAmplitudeEvent("More-MoreMenuItem", properties)
                }
            }

            // A section row fills its nested adapter with the item's subItems and gives it the
            // current links and profiles, so updates to those reach the sub-rows only when this
            // row is rebound.
            VIEW_TYPE_SUBMENU -> {
                val item = menuItems[position]
                val viewHolder = holder as LeftSideMenuSimpleSectionViewHolder
                viewHolder.adapter.setItems(item.subItems)
                viewHolder.sectionText.setText(item.text)
                viewHolder.adapter.setSettingsLinks(
                    settingsLinks
                )
                viewHolder.adapter.setProfiles(profiles)
                // The separator is hidden only for the last row in the list; for example, with 5
                // items, position 4 has no separator line.
                viewHolder.separator.visibility = if (position == menuItems.size - 1) View.GONE else View.VISIBLE
            }

            // The profile row reads the user from preferences at bind time, not from the adapter's
            // user field.
            VIEW_TYPE_PROFILE_ITEM -> {
                val authUser = preferences.user
                val item = menuItems[position]
                val viewHolder = holder as LeftSideMenuProfileItemViewHolder
                // Nothing in the row is set when preferences hold no user.
                if (authUser != null) {
                    PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                        authUser.avatar,
                        com.rennomex.subscription.R.drawable.user_default,
                        viewHolder.userAvatar
                    )
                    viewHolder.userName.text = authUser.fullName
                    // The button is visible for guests and for users who are not pro. A signed-in
                    // pro user is the only case where it is hidden.
                    viewHolder.subscribeButton.visibility = if (authUser.isGuest() || !authUser.isPro()) View.VISIBLE else View.GONE
                    // Guest and pro gives "signup", not pro gives "subscribe", and anything else
                    // gives an empty label. For example, a guest who is not pro sees "subscribe",
                    // because the first test needs both conditions to be true.
                    viewHolder.subscribeButton.text = if (authUser.isGuest() && authUser.isPro()) activity.getString(R.string.signup) else if (!authUser.isPro()) activity.getString(
                        R.string.subscribe
                    ) else ""
                    // The click branch uses the same guest-and-pro test as the label: such a user
                    // goes to onboarding, while every other user opens the "pro" subscription
                    // options.
                    viewHolder.subscribeButton.setOnClickListener {
                        if (authUser.isGuest() && authUser.isPro()) {
                            val properties = HashMap<String, String>()
                            properties["Item"] = "SignUp"
                            logger.logAmplitudeEvent("More-MoreMenuItem", properties)
                            navigation.openOnboardingActivity(activity, OnboardingParams())
                        } else {
                            val properties = HashMap<String, String>()
                            properties["Item"] = "ManageSubscription"
                            logger.logAmplitudeEvent("More-MoreMenuItem", properties)
                            navigation.openSubscriptionOptionsActivity(activity, "pro")
                        }
                    }
                    // Despite the "EditProfile" tracking value, this button opens the subscription
                    // screen.
                    viewHolder.manageButton.setOnClickListener {
                        val properties = HashMap<String, String>()
                        properties["Item"] = "EditProfile"
                        logger.logAmplitudeEvent("More-MoreMenuItem", properties)
                        navigation.openMySubscriptionActivity(activity)
                    }
                    // Shows whatever the host last passed to setRegistrationDate and setPlans, or
                    // empty text before those calls.
                    viewHolder.registrationDate.text = registrationDate
                    viewHolder.status.text = plans
                    viewHolder.userId.text = authUser.userId
                }
            }
        }
    }

    /**
     * Every id returned by getItemViewType must have a branch here; any other id throws a
     * RuntimeException, so a new view type needs both places changed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_ITEM -> return LeftSideMenuItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_SIMPLE_ITEM -> return LeftSideMenuSimpleItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_sub_menu_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_DELIMITER -> return LeftSideMenuDelimiterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_delimiter,
                    parent,
                    false
                )
            )
            // These three view types share the plain item layout and holder, but they keep
            // separate ids from VIEW_TYPE_ITEM.
            VIEW_TYPE_TRANSLATION_ITEM, VIEW_TYPE_NIGHT_MODE_ITEM, VIEW_TYPE_AUTO_PLAY_ITEM -> return LeftSideMenuItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_VERSION -> return LeftSideMenuVersionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_version,
                    parent,
                    false
                )
            )
            // Section holders get the adapter's dependencies and its current user when they are
            // created. Holders that already exist keep the user they were built with, even after
            // setUser is called.
            VIEW_TYPE_SUBMENU -> return LeftSideMenuSimpleSectionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_section,
                    parent,
                    false
                ),
                activity, fragment, navigation, logger, preferences, paidFeatureStorage, user
            )
            VIEW_TYPE_PROFILE_ITEM -> return LeftSideMenuProfileItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.left_side_menu_profile_item, parent, false)
            )
            VIEW_TYPE_SWITCH_ITEM -> return LeftSideMenuSelectorViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_selector_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_EDITTION_ITEM -> return LeftSideMenuItemEditionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_edition_item,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("Unsupported viewtype")
        }
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * have no effect. Every row is then rebound because the whole list may have changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(menuItems: List<LeftSideMenuItem>) {
        this.menuItems.clear()
        this.menuItems.addAll(menuItems)
        notifyDataSetChanged()
    }

    /**
     * Triggers a full rebind even though only the profile row shows the plan text.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPlans(plans: String) {
        this.plans = plans
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProfiles(profiles: List<OnboardingProfile>) {
        this.profiles.clear()
        this.profiles.addAll(profiles)
        notifyDataSetChanged()
        // Logs only how many profiles were set, at debug level.
        Timber.d(profiles.size.toString())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRegistrationDate(date: String) {
        registrationDate = date
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSettingsLinks(settingsLinks: Configuration) {
        this.settingsLinks = settingsLinks
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUser(user: AuthUser) {
        this.user = user
        notifyDataSetChanged()
    }

    /**
     * View-type ids must be unique, because RecyclerView pools holders by this id. Their numeric
     * values are independent of the MenuType ordinals used in getItemViewType.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_DELIMITER = 2
        private const val VIEW_TYPE_SIMPLE_ITEM = 1
        private const val VIEW_TYPE_SUBMENU = 3
        private const val VIEW_TYPE_NIGHT_MODE_ITEM = 7
        private const val VIEW_TYPE_TRANSLATION_ITEM = 6
        private const val VIEW_TYPE_AUTO_PLAY_ITEM = 8
        private const val VIEW_TYPE_VERSION = 5
        private const val VIEW_TYPE_PROFILE_ITEM = 9
        private const val VIEW_TYPE_SWITCH_ITEM = 4
        private const val VIEW_TYPE_EDITTION_ITEM = 10
    }
}
