/*
 * Shows one event post and its replies, and lets the user like, dislike, share, delete, report and
 * reply to them. onCreate reads the eventId and postId extras, then builds the reply list with an
 * adapter and a load-more scroll listener. It wires the text field and observes four LiveData
 * streams from the view model. Finally it asks the view model for the event, the post and the
 * first page of replies. Adapter, dialog and permission callbacks come back through the
 * implemented interfaces and are sent to the view model, with postId as the parent post. Typing is
 * gated on the user not being a guest and on coarse location permission, and a shield view stays
 * visible until that permission is granted.
 */
package com.rennomex.event.comments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.isGuest
import com.rennomex.core.ui.invisible
import com.rennomex.event.comments.actions.EventCommentActions
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.event.comments.adapter.EventRepliesAdapter
import com.rennomex.event.comments.adapter.divider.PostDividerItemDecoration
import com.rennomex.event.comments.dagger.InjectorForEventComments
import com.rennomex.event.comments.databinding.ActivityEventReplyCommentBinding
import com.rennomex.event.comments.domain.EventPostCollection
import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.domain.PostType
import com.rennomex.event.comments.fragment.CommentBottomSheetFragment
import com.rennomex.event.comments.fragment.DeleteCommentBottomSheetFragment
import com.rennomex.event.comments.fragment.ReportCommentBottomSheetFragment
import com.rennomex.event.comments.model.EventCommentReplyViewModel
import com.rennomex.event.comments.model.EventCommentsViewModelFactory
import com.rennomex.event.comments.share.sharePostItemText
import com.rennomex.eventlist.domain.Event
import com.rennomex.multiplatform.repository.utils.safeLet

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableMap

import timber.log.Timber

import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.UserTappableView
import vc.ucic.helper.MultiScrollListener
import vc.ucic.subviews.permissions.PermissionInterface
import vc.ucic.subviews.scroll.ScrollListenerWithInterface
import vc.ucic.util.LocationUtils
import vc.ucic.util.PicassoUtils
import vc.ucic.util.ViewUtils

/**
 * The activity passes itself as the listener to its adapter, scroll listener, bottom sheets and
 * location helper, so those components call back into the interface methods below.
 */
class EventCommentReplyActivity : BaseActivity(), View.OnClickListener, EventItemActions,
    UserTappableView.UserClickListener, ScrollListenerWithInterface.ScrollLoadMoreInterface, EventCommentActions,
    PermissionInterface {
    /**
     * Set in onCreate; the permission callback and every listener read it, so none of them may run
     * before setContentView.
     */
    private lateinit var binding: ActivityEventReplyCommentBinding;
    private lateinit var eventReplyViewModel: EventCommentReplyViewModel
    private lateinit var postRepliesAdapter: EventRepliesAdapter

    @Inject
    lateinit var environment: Environment
    /**
     * Kept as a field so showReplies can update its hasMoreData and loading flags after each page
     * arrives.
     */
    private lateinit var postRepliesScrollListener: ScrollListenerWithInterface
    /**
     * Both ids come from the intent extras written by makeIntent. While postId is null, like,
     * dislike, loadMore, delete and report skip their view model calls.
     */
    private var eventId: String? = null
    private var postId: String? = null

    @Inject
    lateinit var viewModelFactory: EventCommentsViewModelFactory

    /**
     * Registered as a field initializer, so it is registered before the activity starts, as the
     * Activity Result API requires. The shield is hidden only if coarse location was granted; the
     * Map.getOrDefault call is limited to API 24 and up, so on older devices the shield stays.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && result.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION,
                    false
                )
            ) {
                binding.prePostVerifyShield.invisible()
            }
        }

    /**
     * Hands the check to LocationUtils with the stored preferences and a comment-specific title;
     * the permission request itself arrives through requestUserPermission.
     */
    private fun requestLocationPermission() {
        LocationUtils.checkLocationPermission(
            this,
            preferences,
            getString(R.string.location_title_comment)
        )
    }

    override fun getAct(): Activity {
        return this
    }

    override fun getPrt(): Fragment? {
        return null
    }

    /**
     * TextUtils.isEmpty only rejects zero-length text, so a message of spaces is still sent. The
     * field is cleared before postReply runs.
     */
    private fun sendTypedMessage() {
        val message = binding.typeMessage.text.toString()
        ViewUtils.hideKeyboard(binding.typeMessage)
        if (!TextUtils.isEmpty(message)) {
            binding.typeMessage.setText("")
            postReply(message)
        }
    }

    override fun getManager(): FragmentManager = supportFragmentManager

    override fun openUserProfile(user: AuthUser?) {
        logger.logEvent("Profile-AvatarOpen")
        navigation.openUserInformationActivity(this, user)
    }

    /**
     * A HEADER item is passed to the sheet as a copy with type REPLY; the item held by the adapter
     * keeps its HEADER type.
     */
    override fun showBottomDialog(
        eventItem: Post,
        event: Event
    ) {
        when (eventItem.type) {
            PostType.HEADER -> {
                val sampleDialog: CommentBottomSheetFragment =
                    CommentBottomSheetFragment.newInstance(
                        eventItem.copy(
                            type = PostType.REPLY
                        ),
                        event
                    )
                sampleDialog.show(supportFragmentManager, sampleDialog.tag)
            }
            else -> {
                val sampleDialog: CommentBottomSheetFragment =
                    CommentBottomSheetFragment.newInstance(
                        eventItem,
                        event
                    )
                sampleDialog.show(supportFragmentManager, sampleDialog.tag)
            }
        }
    }

    override fun share(
        eventItem: Post,
        event: Event
    ) {
        sharePostItemText(
            eventItem,
            event,
            this
        )
    }

    /**
     * The sheet receives this activity as its handler; deletePost performs the actual removal.
     */
    override fun delete(eventItem: Post) {
        val fragment = DeleteCommentBottomSheetFragment.newInstance(this, eventItem)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    /**
     * The row is removed from the adapter before the server call, and the confirmation toast shows
     * even when postId is null and nothing is sent.
     */
    override fun deletePost(eventItem: Post) {
        postRepliesAdapter.removeItem(eventItem)
        postId?.let { eventReplyViewModel.deleteReply(it, eventItem.postId) }
        Toast.makeText(this, R.string.delete_post_confirmation, Toast.LENGTH_SHORT).show()
    }

    /**
     * The HEADER item is the parent post and goes to the post-level call with the whole item. Any
     * other item is a reply and is addressed by the parent postId plus its own postId.
     */
    override fun dislike(eventItem: Post) {
        postId?.let {
            when (eventItem.type) {
                PostType.HEADER -> {
                    eventReplyViewModel.dislike(eventItem)
                }
                else -> {
                    eventReplyViewModel.dislikeReply(it, eventItem.postId)
                }
            }
        }
    }

    override fun like(eventItem: Post) {
        postId?.let {
            when (eventItem.type) {
                PostType.HEADER -> {
                    eventReplyViewModel.like(eventItem)
                }
                else -> {
                    eventReplyViewModel.likeReply(it, eventItem.postId)
                }
            }
        }
    }

    /**
     * Called by the scroll listener; the position is passed to the view model as the paging offset
     * for the next replies page.
     */
    override fun loadMore(position: Int) {
        postId?.let { eventReplyViewModel.loadReplies(it, position) }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.sendMessage) {
            sendTypedMessage()
        }
        binding.typeMessage.text?.let { if (it.isNotEmpty()) binding.typeMessage.setText("") }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so environment and viewModelFactory are set before
        // anything can use them.
        InjectorForEventComments.inject(this)
        super.onCreate(savedInstanceState)
        Timber.d("activity create")

        if (intent != null) {
            eventId = intent.getStringExtra("eventId")
            postId = intent.getStringExtra("postId")
        }
        binding = ActivityEventReplyCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.interfaceBackground)

        val wic = WindowInsetsControllerCompat(window, window.decorView)
        // Dark status bar icons are used only when night mode is off, matching the
        // interfaceBackground bar color.
        wic.isAppearanceLightStatusBars = !preferences.isNightModeEnabled

        // The !! throws if the inflated layout has no view with id back.
        findViewById<View>(R.id.back)!!.setOnClickListener { finish() }

        // Obtained through ViewModelProvider, so the same view model instance survives
        // configuration changes and keeps its LiveData.
        eventReplyViewModel = ViewModelProvider(this, viewModelFactory)
            .get(EventCommentReplyViewModel::class.java)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The multi-listener wrapper lets several scroll listeners share the list; only the
        // load-more listener is added here.
        val multiScrollListener = MultiScrollListener()
        postRepliesScrollListener = ScrollListenerWithInterface(layoutManager, this)
        multiScrollListener.addScrollListener(postRepliesScrollListener)
        postRepliesAdapter = EventRepliesAdapter(this, this)
        binding.commentList.adapter = postRepliesAdapter
        binding.commentList.layoutManager = layoutManager
        binding.commentList.addOnScrollListener(multiScrollListener)
        binding.commentList.addItemDecoration(
            PostDividerItemDecoration(
                this,
                R.drawable.line_divider
            )
        )

        // 1500 is the reply length limit; the counter starts at the full allowance.
        binding.charLimit.text = 1500.toString()
        binding.sendMessage.setOnClickListener(this)
        binding.typeMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Example: 1600 characters disables send and shows -100 in brandRed. An empty field
            // also disables send and shows 1500.
            override fun afterTextChanged(s: Editable) {
                binding.typeMessage.setTextColor(
                    ContextCompat.getColor(
                        this@EventCommentReplyActivity,
                        R.color.textColor
                    )
                )
                if (s.length in 1..1500) {
                    binding.typeBackground.setBackgroundResource(R.drawable.event_text_field_active_background)
                    binding.sendMessage.isEnabled = true
                    binding.sendMessage.setTextColor(
                        ContextCompat.getColor(
                            this@EventCommentReplyActivity,
                            R.color.textColorSecondary
                        )
                    )
                } else {
                    binding.typeBackground.setBackgroundResource(R.drawable.event_text_field_background)
                    binding.sendMessage.isEnabled = false
                    binding.sendMessage.setTextColor(
                        ContextCompat.getColor(
                            this@EventCommentReplyActivity,
                            R.color.interfaceUnselectedText
                        )
                    )
                }
                val charLimit: Int = 1500 - s.length
                binding.charLimit.text = charLimit.toString()
                if (charLimit < 0) {
                    binding.charLimit.setTextColor(
                        ContextCompat.getColor(
                            this@EventCommentReplyActivity,
                            R.color.brandRed
                        )
                    )
                } else {
                    binding.charLimit.setTextColor(
                        ContextCompat.getColor(
                            this@EventCommentReplyActivity,
                            R.color.textColorSecondary
                        )
                    )
                }
            }
        })

        // The keyboard send action sends only while sendMessage is enabled, so the same 1..1500
        // length check applies on this path.
        binding.typeMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (binding.sendMessage.isEnabled) sendTypedMessage()
                // IME_ACTION_SEND is consumed even when send is disabled, so the keyboard takes no
                // default action for it.
                return@setOnEditorActionListener true
            }
            false
        }

        // On ACTION_DOWN, a guest gets the profile-creation dialog and the touch is consumed, so
        // the field does not take focus. A signed-in user without location permission triggers the
        // request and is also blocked. Returning false lets the EditText handle the touch
        // normally.
        binding.typeMessage.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val user = preferences.user
                if (user.isGuest()) {
                    navigation.openUserProfileCreationDialog(
                        this,
                        getString(R.string.dialog_profile_desc_post_create)
                    )
                    return@setOnTouchListener true
                }
                if (!LocationUtils.isLocationPermissionGranted(this)) {
                    requestLocationPermission()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        if (LocationUtils.isLocationPermissionGranted(this)) {
            binding.prePostVerifyShield.invisible()
        } else {
            // With no stored user the shield simply hides. A guest is sent to profile creation,
            // and a signed-in user without permission is asked for it.
            binding.prePostVerifyShield.setOnClickListener {
                val user = preferences.user
                if (user != null) {
                    if (user.isGuest()) {
                        navigation.openUserProfileCreationDialog(
                            this,
                            getString(R.string.dialog_profile_desc_post_create)
                        )
                    } else if (!LocationUtils.isLocationPermissionGranted(this)) {
                        requestLocationPermission()
                    }
                } else {
                    binding.prePostVerifyShield.invisible()
                }
            }
        }

        eventReplyViewModel.getPostRepliesLiveData().observe(this) {
            showReplies(it)
        }

        // A newly sent reply arrives here; after it is added, the list scrolls to position 0.
        eventReplyViewModel.getInstantReplyLiveData().observe(this) {
            postRepliesAdapter.addItem(it)
            binding.commentList.scrollToPosition(0)
        }

        eventReplyViewModel.getPostLiveData().observe(this) {
            bindPostAndEvent(it.post, it.event)
        }

        // Only a toast is shown on failure; the typed text was already cleared in
        // sendTypedMessage.
        eventReplyViewModel.getSendFailedLiveData().observe(this) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        }

        // finish() only schedules closing, so the rest of onCreate still runs.
        if (TextUtils.isEmpty(eventId)) {
            finish()
        }
        val authUser: AuthUser? = preferences.user
        if (authUser != null) {
            PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                authUser.avatar,
                R.drawable.primary_border_user_placeholder,
                binding.avatar
            )
        }
        // Loads the post with its event room and the first page of replies, with no offset given.
        safeLet(eventId, postId) { event, post ->
            eventReplyViewModel.fetchEventRoomAndPost(event, post)
            eventReplyViewModel.loadReplies(post)
        }
    }

    /**
     * The adapter needs both the event and the post to render the header row.
     */
    private fun bindPostAndEvent(post: Post, eventRoom: Event) {
        binding.eventTitle.text = eventRoom.title
        postRepliesAdapter.setEventRoom(eventRoom)
        postRepliesAdapter.setPost(post)
    }


    private fun showReplies(eventPostCollection: EventPostCollection) {
        // Keep only the first reply for each postId.
        val replies = eventPostCollection.items
        val set: MutableSet<String> = HashSet()

        // HashSet.add returns false for an id already seen, so replies with ids a, b, a become a,
        // b.
        val uniqueReplies = replies.filterTo(ArrayList()) { set.add(it.postId) }
        postRepliesAdapter.setReplies(uniqueReplies)
        // Storing hasMore and resetting the loading flag lets the next scroll to the bottom
        // trigger loadMore, or stops paging once the server reports no more.
        postRepliesScrollListener.hasMoreData = eventPostCollection.hasMore
        postRepliesScrollListener.resetLoadingBottom()
    }

    /**
     * After the send, an analytics event records the ids and the full message text.
     */
    private fun postReply(message: String) {
        safeLet(eventId, postId) { eventId, postId ->
            eventReplyViewModel.sendMessage(eventId, postId, message)
            val params: MutableMap<String, String> = HashMap()
            params["Type"] = "Reply"
            params["EventId"] = eventId
            params["PostId"] = postId
            params["String"] = message
            logger.logAmplitudeEvent("EvRoom-Post", params.toImmutableMap())
        }
    }

    override fun startEventCommenting() {
        binding.typeMessage.requestFocus()
        ViewUtils.showKeyboard(binding.typeMessage)
    }

    /**
     * Replying to a reply has no action on this screen.
     */
    override fun reply(eventItem: Post) {
    }

    override fun report(eventItem: Post) {
        val fragment = ReportCommentBottomSheetFragment.newInstance(this, eventItem)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    override fun reportPost(eventItem: Post) {
        // The confirmation toast is shown whether or not postId is set.
        postId?.let {
            eventReplyViewModel.reportReply(it, eventItem.postId)
        }
        Toast.makeText(this, R.string.report_post_confirmation, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate; both ids are non-null here.
         */
        @JvmStatic
        fun makeIntent(context: Context, eventId: String, postId: String): Intent {
            val intent = Intent(context, EventCommentReplyActivity::class.java)
            intent.putExtra("eventId", eventId)
            intent.putExtra("postId", postId)
            return intent
        }
    }

    /**
     * The requested permission and requestCode are ignored; coarse location is always requested,
     * and the result is handled by permissionLauncher.
     */
    override fun requestUserPermission(permission: String?, requestCode: Int) {
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Denial is ignored, so the shield stays visible and touching the field asks again.
     */
    override fun permissionByUserDenied(deniedPermission: String?, requestCode: Int) {}
}
