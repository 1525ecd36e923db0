/*
 * Builds the rows of a profile edit screen from the stored user and the current Firebase user's
 * sign-in providers, and binds each row to one shared item layout. updateInfo rebuilds the whole
 * list and notifies the view; init runs it once, and callers run it again to refresh. Rows come in
 * a fixed order: name, bio, any change-password rows, then at most one account row. Tapping any
 * row passes that row's type to the ActionCallback, which decides what happens.
 */
package vc.ucic.profile.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import vc.ucic.profile.R
import vc.ucic.profile.adapters.utils.ActionCallback
import vc.ucic.profile.data.ProfileInfoItem
import vc.ucic.profile.data.ProfileInfoType
import vc.ucic.profile.viewholders.ProfileEditItemViewHolder
import vc.ucic.utils.StyledText

/**
 * context and preferences are used only for the first fill in init and are not kept; later
 * refreshes must supply them again.
 */
class ProfileEditAdapter(context: Context, preferences: Preferences, private val actionCallback: ActionCallback)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<ProfileInfoItem> = ArrayList()

    /**
     * A null or empty name falls back to a prompt string, so the row never shows blank text.
     */
    private fun resolveFullName(context: Context, fullName: String?): String {
        return if (fullName != null && !fullName.isEmpty()) fullName else context.getString(R.string.edit_add_username)
    }

    /**
     * Google and email rows include the address and set a font on a label within the text;
     * Facebook, Twitter and Apple rows only name the provider. "password" and any unlisted id take
     * the email branch.
     */
    private fun createProviderText(context: Context, signType: String, email: String?): StyledText {
        return when (signType) {
            "google.com" -> StyledText(context.getString(R.string.sign_in_with_google, email))
                    .setFont("Signed up with Google account:", context, R.font.universal_sans_480)
            "facebook.com" -> StyledText(context.getString(R.string.sign_in_with_facebook))
            "twitter.com" -> StyledText(context.getString(R.string.sign_in_with_twitter))
            "apple.com" -> StyledText(context.getString(R.string.sign_in_with_apple))
            else -> StyledText(context.getString(R.string.sign_in_with_email, email))
                    .setFont("Signed up with Email:", context, R.font.universal_sans_480)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: ProfileEditItemViewHolder = holder as ProfileEditItemViewHolder
        val infoItem: ProfileInfoItem = items.get(position)
        itemViewHolder.textMainView.text = infoItem.mainText
        // Plain secondText wins; account rows have it null, so their styled provider text shows
        // instead.
        itemViewHolder.textSecondView.text = if (infoItem.secondText != null) infoItem.secondText else infoItem.styledText
        // Account rows hide the edit icon but still get a click listener below.
        itemViewHolder.editView.visibility = if ((infoItem.type === ProfileInfoType.ACCOUNT)) View.GONE else View.VISIBLE
        // The listener is replaced on every bind, so a recycled view never reports the type of the
        // row it showed before.
        holder.itemView.setOnClickListener({ view: View? -> actionCallback.performAction(infoItem.type) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return ProfileEditItemViewHolder(layoutInflater.inflate(R.layout.adapter_edit_item, parent, false))
    }

    fun updateInfo(context: Context, preferences: Preferences) {
        // Clearing first keeps repeated calls from duplicating rows; with no stored user the list
        // ends up empty.
        items.clear()
        val authUser: AuthUser? = preferences.user
        val facebookType = "facebook.com"
        val twitterType = "twitter.com"
        val googleType = "google.com"
        val appleType = "apple.com"
        val passwordType = "password"
        val loginOptionTypes = listOf(facebookType, twitterType, googleType, appleType, passwordType)
        if (authUser != null) {
            items.add(ProfileInfoItem(ProfileInfoType.USERNAME, context.getString(R.string.edit_profile_name), resolveFullName(context, authUser.fullName), null))
            items.add(ProfileInfoItem(ProfileInfoType.PUBLIC_BIO, context.getString(R.string.profile_public_bio), if (TextUtils.isEmpty(authUser.tagLine)) context.getString(R.string.update_tagline) else authUser.tagLine, null))
            val authUserInfo: FirebaseUser? = FirebaseAuth.getInstance().currentUser
            // With no signed-in Firebase user, this list is empty and only the name and bio rows
            // are added.
            val userInfoList: List<UserInfo> = authUserInfo?.providerData ?: emptyList()
            for (userInfo: UserInfo in userInfoList) {
                // One change-password row is added for each provider entry whose id is "password".
                if ((passwordType == userInfo.providerId)) {
                    items.add(ProfileInfoItem(ProfileInfoType.CHANGE_PASSWORD, context.getString(R.string.password), context.getString(R.string.settings_change_password), null))
                }
            }
            // Only the first recognised sign-in provider is shown as the account
            var isAccountSet: Boolean = false
            for (userInfo: UserInfo in userInfoList) {
                // Example: providers [password, google.com] give an account row built from
                // "password", so it shows the email text and Google is skipped.
                if (loginOptionTypes.contains(userInfo.providerId) && !isAccountSet) {
                    isAccountSet = true
                    // The email comes from the stored user, not from the matched provider entry.
                    items.add(ProfileInfoItem(ProfileInfoType.ACCOUNT, context.getString(R.string.profile_account), null, createProviderText(context, userInfo.providerId, authUser.email)))
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Runs after items is initialised because this block follows its declaration.
     */
    init {
        updateInfo(context, preferences)
    }
}
