/*
 * Drives the left side settings menu as a RecyclerView adapter. getItemViewType maps each
 * LeftSideMenuItem's menu type to a row kind, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the row from Preferences, the paid feature storage, the
 * profile list and the link configuration. Switch rows report changes through
 * LeftSideMenuListener, value rows open dialogs, and plain rows go through onMenuItemClick, which
 * opens screens through Navigation and logs one event per click. The three public setters replace
 * the shared state and force a full rebind, and section rows pass their sub items, links and
 * profiles on to a nested adapter.
 */
package com.rennomex.more.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.preferences.getDefaultValueDependingOnApi
import com.rennomex.core.ui.getDefaultValueAutoPlay
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.more.EditionDialog
import com.rennomex.more.LanguageSelectionFragment
import com.rennomex.more.NightModeDialog
import com.rennomex.more.R
import com.rennomex.more.VideoPlayDialog
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.adapter.viewholder.LeftSideMenuDelimiterViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuItemEditionViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuItemViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuSectionViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuSelectorViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuSimpleItemViewHolder
import com.rennomex.more.adapter.viewholder.LeftSideMenuVersionViewHolder
import com.rennomex.more.domain.LeftSideMenuItem
import com.rennomex.more.isLocked
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import kotlinx.collections.immutable.toImmutableMap
import timber.log.Timber
import vc.ucic.data.structures.OnboardingProfile
import vc.ucic.navigation.Navigation
import vc.ucic.utils.PushUtils

/**
 * The activity serves as the Context for strings, colors, package info and the fragment manager
 * that shows dialogs. The remaining dependencies are also handed to every section row holder, so
 * nested rows get the same collaborators as top level rows.
 */
class LeftSideMenuAdapter(
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val navigation: Navigation,
    private val logger: MultiplatformLogger,
    private val preferences: Preferences,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val listener: LeftSideMenuListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position-based lookup. It is only replaced through setItems, which
     * clears it and refills it in place.
     */
    private var items: MutableList<LeftSideMenuItem> = ArrayList()
    /**
     * Stays null until setSettingsLinks runs. Until then every link getter below falls back to its
     * string resource, and the feedback row uses its built-in address.
     */
    private var settingsLinks: Configuration? = null
    /**
     * Read by the edition row to decide whether its "new" indicator shows, and passed to nested
     * section adapters.
     */
    private var profiles: MutableList<OnboardingProfile> = ArrayList()

    /**
     * Any menu type not matched here becomes a plain item row, and its click is handled by
     * onMenuItemClick.
     */
    override fun getItemViewType(position: Int): Int {
        // View types are keyed by the menu type (the ordinals written here were another version's
        // of the enum: 31 edition, 8 video playback, 9/30/34/35/36 the switches, 19 night mode,
        // 29 sub menu, 16 version, 10 language).
        return when (items[position].menuType) {
            MenuType.EDITTION -> VIEW_TYPE_EDITTION_ITEM
            MenuType.VIDEO_PLAYBACK -> VIEW_TYPE_AUTO_PLAY_ITEM
            // All five types share the switch row; onBindViewHolder reads state only for the
            // types listed there and shows unchecked for any other.
            MenuType.AUTO_TRANSLATE, MenuType.HIDE_COMMENTS, MenuType.COMPACT_CARDS,
            MenuType.HIDE_PAYWALLS, MenuType.HIDE_READ_STORIES -> VIEW_TYPE_SWITCH_ITEM
            MenuType.NIGHT_MODE -> VIEW_TYPE_NIGHT_MODE_ITEM
            MenuType.SUB_MENU -> VIEW_TYPE_SUBMENU
            MenuType.VERSION -> VIEW_TYPE_VERSION
            MenuType.LANGUAGE -> VIEW_TYPE_TRANSLATION_ITEM
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // These four row kinds share one layout and holder class, and differ only in how
            // onBindViewHolder fills them and which click handler it sets.
            VIEW_TYPE_ITEM, VIEW_TYPE_TRANSLATION_ITEM, VIEW_TYPE_NIGHT_MODE_ITEM, VIEW_TYPE_AUTO_PLAY_ITEM ->
                LeftSideMenuItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.left_side_menu_item,
                        parent,
                        false
                    )
                )
            VIEW_TYPE_EDITTION_ITEM -> LeftSideMenuItemEditionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_edition_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_SWITCH_ITEM -> LeftSideMenuSelectorViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_selector_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_DELIMITER -> LeftSideMenuDelimiterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_delimiter,
                    parent,
                    false
                )
            )
            // Section rows get the full set of collaborators, so the nested rows created from them
            // can bind and react the same way this adapter does.
            VIEW_TYPE_SUBMENU -> LeftSideMenuSectionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_section,
                    parent,
                    false
                ), activity,
                fragment,
                navigation,
                logger,
                preferences,
                paidFeatureStorage,
                listener
            )
            VIEW_TYPE_SIMPLE_ITEM -> LeftSideMenuSimpleItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_sub_menu_item,
                    parent,
                    false
                )
            )
            VIEW_TYPE_VERSION -> LeftSideMenuVersionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.left_side_menu_version,
                    parent,
                    false
                )
            )
            else -> throw RuntimeException("Unsupported viewtype")
        }
    }

    /**
     * One row per menu item; section rows count as a single row here, whatever number of sub items
     * they hold.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputes the view type from items, which matches the holder's type as long as items
        // has not changed since the holder was created.
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            VIEW_TYPE_VERSION -> {
                val item = items[position]
                val context: Context = activity
                // versionName may be null, and then an empty string is used. The result fills the
                // format argument of the item's text resource.
                val versionName: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                val name = activity.getString(item.text, versionName)
                val viewHolder = holder as LeftSideMenuVersionViewHolder
                viewHolder.textView.text = name
            }
            VIEW_TYPE_SWITCH_ITEM -> {
                val item = items[position]

                val viewHolder = holder as LeftSideMenuSelectorViewHolder
                viewHolder.textView.setText(item.text)
                val checked: Boolean

                // The description view is optional in this layout. When present, it is shown only
                // when the item carries a non-zero string resource id and hidden otherwise, so a
                // recycled row never keeps a stale description.
                val descriptionView: TextView? = viewHolder.descriptionView

                descriptionView?.let {
                    if (item.description != 0) {
                        it.setText(item.description)

                        it.visibility = View.VISIBLE
                    } else
                        it.visibility = View.GONE
                }


                viewHolder.selector.setOnCheckedChangeListener(null)
                // HIDE_COMMENTS is stored inverted. For example, if isCommentsEnabled is true, the
                // switch shows off, because the row means "hide comments".
                viewHolder.selector.isChecked = when (item.menuType) {
                    MenuType.VIDEO_PLAYBACK -> preferences.isAutoPlayEnabled
                    MenuType.AUTO_TRANSLATE -> preferences.isAutoTranslateEnabled
                    MenuType.NIGHT_MODE -> preferences.isNightModeEnabled
                    MenuType.HIDE_COMMENTS -> !preferences.isCommentsEnabled
                    MenuType.COMPACT_CARDS -> preferences.isCompactCardsEnabled
                    MenuType.HIDE_PAYWALLS -> preferences.isPaywallsHiddden
                    MenuType.HIDE_READ_STORIES -> preferences.isHideReadStoriesEnabled
                    else -> false
                }

                // Captured once so the colors, thumb icon and font below all follow the state just
                // assigned.
                checked = viewHolder.selector.isChecked

                val pullHoverIndicator: View? = viewHolder.indicatorView
                // The dot appears only for compact cards and hide read stories, while their
                // feature preference is still true (true when never set). onSelectorToggled writes
                // false on the first toggle, so from then on the dot stays hidden on every bind.
                pullHoverIndicator?.let {
                    val isVisible = when (item.menuType) {
                        MenuType.COMPACT_CARDS ->
                            preferences.getBooleanValue("compact_cards_feature", true)

                        MenuType.HIDE_READ_STORIES ->
                            preferences.getBooleanValue("hide_read_stories_feature", true)

                        else -> false
                    }

                    it.isVisible = isVisible
                }

                // Checked rows use the primary text color, a check icon on the switch thumb and
                // the heavier font. Unchecked rows use the secondary color, no icon and the
                // regular font. onSelectorToggled repeats the same styling when the user flips the
                // switch.
                viewHolder.textView.setTextColor(ContextCompat.getColor(activity, if (checked) R.color.textColor else R.color.textColorSecondary))
                descriptionView?.setTextColor(ContextCompat.getColor(activity, if (checked) R.color.textColor else R.color.textColorSecondary))
                viewHolder.selector.thumbIconDrawable = if (checked) ContextCompat.getDrawable(activity, R.drawable.ic_switch_check_icon) else null

                // A locked hide paywalls or hide read stories row replaces its switch with a lock
                // icon and turns the whole row into a button that opens the matching subscription
                // dialog.
                if (item.isLocked(paidFeatureStorage)) {
                    when (item.menuType) {
                        MenuType.HIDE_PAYWALLS -> {
                            viewHolder.lockIcon?.visible()
                            viewHolder.selector.gone()

                            viewHolder.itemView.setOnClickListener { showHideSourcesPaywall() }
                        }
                        MenuType.HIDE_READ_STORIES -> {
                            viewHolder.lockIcon?.visible()
                            viewHolder.selector.gone()

                            viewHolder.itemView.setOnClickListener { showHideReadStoriesPaywall() }
                        }
                        else -> Unit
                    }

                    viewHolder.textView.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_480)
                } else {
                    // The row click listener is cleared here, so a holder recycled from a locked
                    // row does not keep opening the paywall once bound to an unlocked item.
                    viewHolder.lockIcon?.gone()
                    viewHolder.selector.visible()
                    viewHolder.itemView.setOnClickListener(null)
                    viewHolder.textView.typeface =  ResourcesCompat.getFont(holder.itemView.context,if (checked) R.font.universal_sans_680 else R.font.universal_sans_480)
                }

                // The listener is set after isChecked was assigned above, so the assignment does
                // not fire it for the previous item; on recycled holders the old listener is
                // cleared before isChecked changes.
                viewHolder.selector.setOnCheckedChangeListener { button, checked -> onSelectorToggled(item, viewHolder, holder, button, checked) }
            }

            VIEW_TYPE_TRANSLATION_ITEM -> {
                val item = items[position]
                val viewHolder = holder as LeftSideMenuItemViewHolder
                viewHolder.textView.setText(item.text)
                val descriptionView: TextView? = viewHolder.descriptionView
                // Shows the stored full language name, or empty text when none is stored.
                descriptionView?.setText(preferences.getStringValue("languageFullName", ""))
                // The position is captured at bind time and passed to the dismiss callback, which
                // rebinds that row so the description shows the newly chosen language.
                holder.itemView.setOnClickListener { view: View -> openLanguageDialog(position, view) }
            }

            VIEW_TYPE_EDITTION_ITEM -> {
                val map = HashMap<String, String>()
                // The description shows the signed-in user's top feed edition and is null when
                // there is no user.
                val topFeedEdition = preferences.user?.topFeedEdition
                val item = items[position]
                val viewHolder = holder as LeftSideMenuItemEditionViewHolder
                viewHolder.textView.setText(item.text)
                val descriptionView = viewHolder.descriptionView
                descriptionView?.text = topFeedEdition
                val pullHoverIndicator: ImageView? = viewHolder.indicatorView
                if (pullHoverIndicator != null) {
                    // The indicator shows when at least one loaded profile is flagged new. An
                    // empty profile list hides it.
                    val newEditionAvailable = profiles.any { it.isNew }
                    val isVisible = newEditionAvailable

                    pullHoverIndicator.isVisible = isVisible
                }

                // A fresh map per bind collects the analytics properties that openEditionDialog
                // fills in before logging.
                holder.itemView.setOnClickListener { view: View -> openEditionDialog(map, view) }
            }

            VIEW_TYPE_SUBMENU -> {
                val item = items[position]
                val viewHolder = holder as LeftSideMenuSectionViewHolder

                // The nested adapter is refilled on every bind, because section holders are
                // recycled between different sections.
                viewHolder.adapter.setItems(item.subItems)
                viewHolder.sectionText.setText(item.text)
                viewHolder.adapter.settingsLinks = settingsLinks
                viewHolder.adapter.profiles = profiles

                // The divider under a section is hidden only for the last row. For example, with 4
                // items, position 3 hides it and positions 0 to 2 show it.
                viewHolder.separator.visibility = if (position != items.size - 1) View.VISIBLE else View.GONE
            }

            VIEW_TYPE_NIGHT_MODE_ITEM -> {
                // Reads the stored night mode code, with a default that depends on the API level,
                // and shows its label. The dialog opened on click is what changes it.
                val nightValue = preferences.getIntProperty("night_mode_value", getDefaultValueDependingOnApi())
                val item = items[position]
                val viewHolder = holder as LeftSideMenuItemViewHolder
                viewHolder.textView.setText(item.text)
                val descriptionView: TextView? = viewHolder.descriptionView
                descriptionView?.text = getNightModeLabel(nightValue)
                holder.itemView.setOnClickListener { view: View -> openNightModeDialog(view) }
            }

            VIEW_TYPE_AUTO_PLAY_ITEM -> {
                // Same pattern as the night mode row, applied to the stored auto play code and its
                // label.
                val autoPlayValue = preferences.getIntProperty("auto_play_mode", getDefaultValueAutoPlay())
                val item = items[position]
                val viewHolder = holder as LeftSideMenuItemViewHolder
                viewHolder.textView.setText(item.text)
                val descriptionView: TextView? = viewHolder.descriptionView
                descriptionView?.text = getAutoPlayModeLabel(autoPlayValue)
                holder.itemView.setOnClickListener { view: View -> openVideoPlayDialog(view) }
            }

            VIEW_TYPE_ITEM -> {
                val item = items[position]
                val viewHolder = holder as LeftSideMenuItemViewHolder
                viewHolder.textView.setText(item.text)

                val descriptionView: TextView? = viewHolder.descriptionView

                // Same description rule as the switch rows: shown only for a non-zero resource id.
                descriptionView?.let {
                    if (item.description != 0) {
                        it.setText(item.description)

                        it.visibility = View.VISIBLE
                    } else
                        it.visibility = View.GONE
                }

                val actionView: ImageView? = viewHolder.actionView
                // Locked items show a lock in place of the open-settings arrow. The click still
                // goes to onMenuItemClick, which does not check the lock.
                actionView?.setImageResource(if (item.isLocked(paidFeatureStorage)) R.drawable.ic_lock else R.drawable.ic_action_open_setting)
                val map = HashMap<String, String>()
                val labelView: String = activity.getString(item.text)
                // The label is resolved in the current language and stripped of spaces to become
                // the analytics item name. For example, "Terms of Use" becomes "TermsofUse".
                val labelName = removeSpaces(labelView)

                holder.itemView.setOnClickListener { view: View -> onMenuItemClick(item, map, labelName, view) }
            }
        }
    }

    /**
     * Called only for user flips, because onBindViewHolder sets isChecked while no listener is
     * attached. It updates the row's look in place, without a rebind, and then reports the new
     * value.
     */
    private fun onSelectorToggled(menuItem: LeftSideMenuItem,
                                  leftSideMenuItemViewHolder: LeftSideMenuSelectorViewHolder,
                                  holder: RecyclerView.ViewHolder,
                                  button: CompoundButton?,
                                  checked: Boolean) {
        when(menuItem.menuType) {
            // The first flip of either featured switch clears its feature preference and hides the
            // dot on this row at once, so the dot disappears both now and on later binds.
            MenuType.COMPACT_CARDS -> {
                leftSideMenuItemViewHolder.indicatorView?.visibility = View.GONE
                preferences.setBooleanValue("compact_cards_feature", false)
            }
            MenuType.HIDE_READ_STORIES -> {
                leftSideMenuItemViewHolder.indicatorView?.visibility = View.GONE
                preferences.setBooleanValue("hide_read_stories_feature", false)
            }
            else -> Unit
        }

        leftSideMenuItemViewHolder.textView.typeface = ResourcesCompat.getFont(holder.itemView.context,if (checked) R.font.universal_sans_680 else R.font.universal_sans_480)
        leftSideMenuItemViewHolder.textView.setTextColor(ContextCompat.getColor(activity, if (checked) R.color.textColor else R.color.textColorSecondary))
        leftSideMenuItemViewHolder.descriptionView?.setTextColor(ContextCompat.getColor(activity, if (checked) R.color.textColor else R.color.textColorSecondary))
        leftSideMenuItemViewHolder.selector.thumbIconDrawable = if (checked) ContextCompat.getDrawable(activity, R.drawable.ic_switch_check_icon) else null

        // Each switch type is reported through its own listener method. For HIDE_COMMENTS the
        // value passed is the switch state, meaning true when comments are to be hidden.
        when (menuItem.menuType) {
            MenuType.VIDEO_PLAYBACK -> listener.autoPlayChanged(checked)
            MenuType.AUTO_TRANSLATE -> listener.autoTranslateChanged(checked)
            MenuType.HIDE_COMMENTS -> listener.commentsEnabled(checked)
            MenuType.COMPACT_CARDS -> listener.compactCardsEnabled(checked)
            MenuType.HIDE_PAYWALLS -> listener.hidePaywallsEnabled(checked)
            MenuType.HIDE_READ_STORIES -> listener.hideReadStoriesEnabled(checked)
            else -> Unit
        }
    }

    /**
     * Both paywall helpers open the subscription dialog with the same "premium" argument and
     * differ only in the description text.
     */
    private fun showHideSourcesPaywall() {
        navigation.openSubscriptionDialog(activity, activity.getString(R.string.subscribe_hide_sources_with_paywall_description_text), "premium")
    }

    private fun showHideReadStoriesPaywall() {
        navigation.openSubscriptionDialog(activity, activity.getString(R.string.subscribe_hide_read_stories_description_text), "premium")
    }

    /**
     * The view argument is not read. The dialog is shown on the activity's fragment manager under
     * a fixed tag.
     */
    private fun openLanguageDialog(position: Int, view: View) {
        val manager = activity.supportFragmentManager
        val languageDialog = LanguageSelectionFragment()
        languageDialog.setOnDismissListener { di -> onLanguageDialogDismissed(position, di) }
        languageDialog.show(manager, "language_tag")
    }

    /**
     * Rebinds the language row so its description reloads the stored language name after the
     * dialog closes.
     */
    private fun onLanguageDialogDismissed(position: Int, di: DialogInterface) {
        notifyItemChanged(position)
    }

    private fun openNightModeDialog(view: View) {
        val manager = activity.supportFragmentManager
        NightModeDialog.getInstance()
            .show(manager, "mode_dialog")
    }

    /**
     * The event is logged before the dialog is shown. The listener is passed along so the dialog
     * can report the chosen edition.
     */
    private fun openEditionDialog(properties: MutableMap<String, String>, view: View) {
        val manager = activity.supportFragmentManager

        properties["Item"] = "Edition"
        properties["View"] = "Settings"
        logger.logAmplitudeEvent("More-MoreMenuItem", properties.toImmutableMap())

        EditionDialog.getInstance(listener = listener).show(manager, "edition_dialog")
    }

    /**
     * The listener is handed to the dialog, which reports the chosen auto play mode through it.
     */
    private fun openVideoPlayDialog(view: View) {
        val manager = activity.supportFragmentManager
        VideoPlayDialog.getInstance(listener).show(manager, "video_mode")
    }

    private fun removeSpaces(text: String): String {
        return text.replace(" ", "")
    }

    /**
     * Most branches record the spaced-free label as "Item", and a few record fixed names instead.
     * The event is logged once after the when for every menu type, including unmatched ones and
     * TEST_PUSH, which then carry no "Item" entry. The properties map belongs to this row's
     * current bind, so a later click on the same row overwrites the same key.
     */
    private fun onMenuItemClick(menuItem: LeftSideMenuItem, properties: MutableMap<String, String>, labelName: String, view: View) {
        val context = view.context
        when (menuItem.menuType) {
            MenuType.NIGHT_MODE -> properties["Item"] = labelName
            MenuType.COMPACT_CARDS -> properties["Item"] = labelName
            MenuType.HIDE_PAYWALLS -> properties["Item"] = labelName
            MenuType.LOGIN -> {
                navigation.openOnboardingActivity(activity, OnboardingParams())
                properties["Item"] = labelName
            }
            MenuType.SUBSCRIPTION -> {
                navigation.openMySubscriptionActivity(activity)
                properties["Item"] = labelName
            }
            MenuType.ALERTS -> {
                navigation.openEditNotificationsActivity(activity, "Settings")
                properties["Item"] = labelName
            }
            MenuType.SUGGEST_NEWS_SOURCE -> {
                navigation.openNewSourcesActivity(context)
                properties["Item"] = labelName
            }
            MenuType.FEEDBACK -> {
                // Uses the configured feedback address when configuration has been set and its
                // value is non-null, and the built-in address otherwise.
                val feedbackEmail = settingsLinks?.feedbackEmail ?: "feedback@mail.example"
                navigation.openLegacyFeedbackActivity(context, feedbackEmail, preferences.user)
                properties["Item"] = "Feedback"
            }
            MenuType.HELP -> {
                navigation.openWebActivity(context, helpLink, context.getString(R.string.settings_help))
                properties["Item"] = labelName
            }
            MenuType.REVIEW -> {
                // Tries the store app's market scheme first. If no installed activity can handle
                // it, the same listing is opened as a web page instead.
                var intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
                if (intent.resolveActivity(context.packageManager) == null) {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                }
                context.startActivity(intent)
                properties["Item"] = "Review"
            }
            MenuType.SHARE -> {
                // Sends plain text through a system chooser, so the user picks the target app each
                // time.
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, context.getText(R.string.share_text))
                intent.type = "text/plain"
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.settings_share)))
                properties["Item"] = labelName
            }
            // Delegates entirely to PushUtils, and no "Item" property is set for it.
            MenuType.TEST_PUSH -> PushUtils.sentTestPush(context, preferences, navigation)
            MenuType.TERMS -> {
                properties["Item"] = "TermsAndConditions"
                navigation.openWebActivity(context, termsLink, context.getString(R.string.settings_terms))
            }
            MenuType.PRIVACY ->{
                properties["Item"] = labelName
                navigation.openWebActivity(context, privacyLink, context.getString(R.string.settings_privacy))
            }
            MenuType.ABOUT -> {
                properties["Item"] = labelName
                navigation.openWebActivity(context, aboutLink, context.getString(R.string.settings_about_ground))
            }
            MenuType.BIAS -> {
                properties["Item"] = labelName
                navigation.openWebActivity(context, biasLink, context.getString(R.string.settings_bias))
            }
            MenuType.LOGOUT -> {
                properties["Item"] = labelName
                // Logout itself is left to the listener, and this adapter only logs the click.
                listener.logOut()
            }
            MenuType.REFERAL_INVITE -> {
                properties["Item"] = "Invite"
                navigation.openRecommendSettingsActivity(context)
            }
            MenuType.REFERAL_CODE -> {
                properties["Item"] = "Redeem"
                navigation.openReferralActivity(context)
            }
            // The edition row normally binds as VIEW_TYPE_EDITTION_ITEM with its own click
            // handler, so this branch only runs if such an item reaches the plain row.
            MenuType.EDITTION -> {
                properties["Item"] = labelName
            }
            MenuType.BLINDSPOT -> {
                properties["Item"] = "BlindspotReport"
                navigation.openWebActivity(context, blindspotLink, context.getString(R.string.settings_blindspot))
            }
            MenuType.BURST -> {
                properties["Item"] = "BurstYourBubble"
                navigation.openWebActivity(context, burstLink, context.getString(R.string.settings_burst_buble))
            }
            MenuType.BLINDSPOT_TWITTER -> {
                properties["Item"] = "TwitterBlindspotter"
                // The Twitter and Reddit pages always come from string resources and never from
                // the configuration.
                navigation.openWebActivity(context, getBlindspotTwitterLink(), context.getString(R.string.settings_blindspot_twitter))
            }
            MenuType.BLINDSPOT_REDDIT -> {
                properties["Item"] = "RedditBlindspotter"
                navigation.openWebActivity(context, getBlindspotRedditLink(), context.getString(R.string.settings_blindspot_reddit))
            }
            else -> Unit
        }

        logger.logAmplitudeEvent("More-MoreMenuItem", properties.toImmutableMap())
    }
    /**
     * Each link getter uses the configured value when configuration is present and the value's
     * length is above zero, and otherwise returns the string resource. For example, a null
     * configuration or an empty about value gives settings_about_link.
     */
    private val aboutLink: String
        get() {
            val defaultLink = activity.getString(R.string.settings_about_link)
            return if (settingsLinks != null && (settingsLinks?.about?.length ?: 0 > 0)) settingsLinks!!.about else defaultLink
        }

    private fun getBlindspotTwitterLink(): String {
        return activity.getString(R.string.settings_blindspotter_twitter_link)
    }

    private fun getBlindspotRedditLink(): String {
        return activity.getString(R.string.settings_blindspotter_reddit_link)
    }

    /**
     * Follows the same rule, using the blindspot subscribe value from the configuration.
     */
    private val blindspotLink: String
        get() {
            val defaultLink = activity.getString(R.string.settings_blindspot_link)
            return if (settingsLinks != null && (settingsLinks?.blindspotSubscribe?.length ?: 0 > 0)) settingsLinks!!.blindspotSubscribe else defaultLink
        }

    /**
     * Follows the same rule, using the configured burst-your-bubble value.
     */
    private val burstLink: String
        get() {
            val defaultLink = activity.getString(R.string.settings_burst_buble_link)
            return if (settingsLinks != null && (settingsLinks?.burstYourBubbleSubscribe?.length ?: 0 > 0)) settingsLinks!!.burstYourBubbleSubscribe else defaultLink
        }

    /**
     * Follows the same rule for the terms page.
     */
    private val termsLink: String
        get() {
            val defaultLink = activity.getString(R.string.settings_terms_link)
            return if (settingsLinks != null && (settingsLinks?.terms?.length ?: 0 > 0)) settingsLinks!!.terms else defaultLink
        }
    /**
     * Follows the same rule for the privacy page.
     */
    private val privacyLink: String
        get() {
            val defaultLink = activity.getString(R.string.settings_privacy_link)
            return if (settingsLinks != null && (settingsLinks?.privacy?.length ?: 0 > 0)) settingsLinks!!.privacy else defaultLink
        }
    /**
     * Follows the same rule for the bias explanation page.
     */
    private val biasLink: String
        get() {
            val defaultLink = activity.getString(R.string.settings_bias_link)
            return if (settingsLinks != null && (settingsLinks?.biasAbout?.length ?: 0 > 0)) settingsLinks!!.biasAbout else defaultLink
        }
    /**
     * Follows the same rule for the help page.
     */
    private val helpLink: String
        get() {
            val defaultLink = activity.getString(R.string.settings_help_link)
            return if (settingsLinks != null && (settingsLinks?.help?.length ?: 0 > 0)) settingsLinks!!.help else defaultLink
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(menuItems: List<LeftSideMenuItem>) {
        this.items.clear()
        this.items.addAll(menuItems)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProfiles(profiles: List<OnboardingProfile>) {
        this.profiles.clear()
        this.profiles.addAll(profiles)
        notifyDataSetChanged()
        Timber.d(profiles.size.toString())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSettingsLinks(settingsLinks: Configuration) {
        this.settingsLinks = settingsLinks
        notifyDataSetChanged()
    }

    /**
     * Maps the stored auto play code to its label: 0 is mobile and Wi-Fi, 1 is Wi-Fi only, and 2
     * or any other value is off.
     */
    private fun getAutoPlayModeLabel(value: Int): String {
        return when (value) {
            1 -> activity.getString(R.string.wifi_only)
            2 -> activity.getString(R.string.auto_off)
            0 -> activity.getString(R.string.mobile_and_wifi)
            else -> activity.getString(R.string.auto_off)
        }
    }

    /**
     * Maps the stored night mode code to its label: 0 follows the system, 1 is night, and 2 or any
     * other value is day.
     */
    private fun getNightModeLabel(value: Int): String {
        return when (value) {
            2 -> activity.getString(R.string.day)
            1 -> activity.getString(R.string.night)
            0 -> activity.getString(R.string.follow_system)
            else -> activity.getString(R.string.day)
        }
    }

    /**
     * Row kind ids returned by getItemViewType. Each returned id needs a matching branch in
     * onCreateViewHolder, or that method throws. 9 is not used by any constant, and the values
     * only need to be distinct.
     */
    private companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_DELIMITER = 2
        const val VIEW_TYPE_SIMPLE_ITEM = 1
        const val VIEW_TYPE_SUBMENU = 3
        const val VIEW_TYPE_SWITCH_ITEM = 4
        const val VIEW_TYPE_VERSION = 5
        const val VIEW_TYPE_TRANSLATION_ITEM = 6
        const val VIEW_TYPE_NIGHT_MODE_ITEM = 7
        const val VIEW_TYPE_AUTO_PLAY_ITEM = 8
        const val VIEW_TYPE_EDITTION_ITEM = 10
    }
}
